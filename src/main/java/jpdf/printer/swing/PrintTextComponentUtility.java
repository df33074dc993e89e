/*
 * Measures how wide a text area must be to show its longest line: each line's text is measured in
 * the area's font by PrintTextUtility.computeWidth, and the largest width is added to the left and
 * right insets.
 */
package jpdf.printer.swing;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

import jpdf.printer.text.PrintTextUtility;

/**
 * Static utility functions for getting the size of TextComponent classes.
 */
public final class PrintTextComponentUtility {
    public static int computeRequiredWidth(JTextArea f_len_text_comp) throws BadLocationException {
        Insets ta_insets = f_len_text_comp.getInsets();
        Font ta_font = f_len_text_comp.getFont();
        int width;
        int max_line_wd = 0;
        int line_wd;
        int amt_lines = f_len_text_comp.getLineCount();
        int line_end;
        int line_start;

        for (int j = 0; j < amt_lines; ++j) {
            line_start = f_len_text_comp.getLineStartOffset(j);
            line_end = f_len_text_comp.getLineEndOffset(j);
            // The substring length is end minus start; for example, a line from offset 10 to 25
            // measures 15 characters, which may include its trailing newline.
            line_wd = PrintTextUtility.computeWidth(ta_font,
                    f_len_text_comp.getText(line_start, line_end - line_start));
            if (line_wd > max_line_wd) {
                max_line_wd = line_wd;
            }
        }
        // max_line_wd starts at 0, so the result is never below the sum of the two insets.
        width = ta_insets.left + ta_insets.right + max_line_wd;
        return width;
    }
}
