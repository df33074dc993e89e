/*
 * Lets a printable supply the graphics that overview panels paint its page with.
 */
package jpdf.gui.preview;

import java.awt.Graphics2D;

public interface PreviewGraphicsCustomizer
{
   public Graphics2D customizePreviewGraphics(Graphics2D graphics);
}
