/*
 * Shows one sample Swing component at a time, with a tool bar to preview it and to change its
 * background colour. Each factory creates its sample on first display and reuses it afterwards, so
 * a sample keeps its state between selections. displaySampleComponent records the shown sample in
 * a field, which setSampleColor and buildSamplePrinter then act on. The chosen colour is kept in
 * sampleColor so that samples displayed later get it too. onFrameOpened selects the first link.
 */
package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;

import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.swing.PrintSwingUtility;

import priritec.gui.component.popup.ColorPopupChooser;
import priritec.gui.layout.RowLayout;

import bellator.gui.DemoDriverFrame;
import bellator.gui.sample.PrintableSample;
import bellator.gui.sample.two_tables.FinancialTablesPanel;
import bellator.gui.sample.us_states.USStatesPanel;

/**
 * The "Sample: Swing" tab: the links of the sample components beside the
 * sample chosen, which can be previewed and printed.
 */
public class SampleComponentPanel extends JPanel
{
  /**
   * Creates a sample component when it is first shown; its string form is the
   * text of its link.
   */
  public abstract static class AbstractSampleComponentFactory
  {
    private final String title;
    /**
     * Null until the first getComponent call, and the same instance afterwards.
     */
    private JComponent component = null;

    protected AbstractSampleComponentFactory(String title)
    {
      this.title = title;
    }

    protected abstract JComponent createComponent();

    /**
     * Creation, naming and making the background settable happen once. Every later call returns
     * the cached instance, so all displays of this factory share one component.
     */
    JComponent getComponent()
    {
      if (component == null)
      {
        component = createComponent();
        component.setName(title);
        // its panels let the background colour of the sample show through
        PrintSwingUtility.makeBackgroundColorSettable(component);
      }
      return component;
    }

    public String toString()
    {
      return title;
    }
  }

  private final SampleNavigationPanel navigationPanel = new SampleNavigationPanel(this);
  private final JPanel displayPanel = new JPanel(new BorderLayout());
  private final ColorPopupChooser colorChooser = new ColorPopupChooser();
  /**
   * Null until a sample is first displayed. While it is null, setSampleColor only stores the
   * colour and buildSamplePrinter returns null.
   */
  private JComponent sample = null;
  /**
   * Null until a colour is chosen. While it is null, displayed samples keep their own background.
   */
  private Color sampleColor = null;

  public SampleComponentPanel()
  {
    super(new BorderLayout(5, 5));

    AbstractSampleComponentFactory[] tables =
    {
      new AbstractSampleComponentFactory("Financial Tables")
      {
        protected JComponent createComponent()
        {
          return new FinancialTablesPanel();
        }
      }
    };
    AbstractSampleComponentFactory[] components =
    {
      new AbstractSampleComponentFactory("U.S. States")
      {
        protected JComponent createComponent()
        {
          return new USStatesPanel(true);
        }
      }
    };
    navigationPanel.addSection("tables", "Swing Tables", tables, 0);
    navigationPanel.addSection("components", "Swing Components", components, 10);

    JPanel navigationHolder = new JPanel(new BorderLayout(0, 5));
    navigationHolder.setPreferredSize(new Dimension(200, 100));
    // The button panel goes in NORTH of the holder, and attachTo receives that same holder. The
    // holder, not navigationPanel, is what this panel adds in WEST.
    navigationHolder.add(navigationPanel.createButtonPanel(), BorderLayout.NORTH);
    navigationPanel.attachTo(navigationHolder);

    JButton previewButton = new JButton("Print Preview...");
    previewButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        FullyNavigableAttributeSetPrintable printer = buildSamplePrinter();
        // buildSamplePrinter returns null before any sample is shown, and in that case no preview
        // opens.
        if (printer != null)
        {
          DemoDriverFrame.getInstance().displayPrintablePreviewDialog(printer, PrintManager.getDefaultPrintService());
        }
      }
    });
    colorChooser.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Routed through setSampleColor so that the stored colour, the chooser and the shown
        // sample are updated together.
        setSampleColor(colorChooser.getSelectedColor());
      }
    });
    JPanel toolBar = new JPanel(new RowLayout(2, 6));
    toolBar.add(previewButton);
    toolBar.add(new JLabel("  Background:"));
    toolBar.add(colorChooser);

    JPanel samplePanel = new JPanel(new BorderLayout(0, 5));
    samplePanel.add(toolBar, BorderLayout.NORTH);
    samplePanel.add(displayPanel, BorderLayout.CENTER);

    add(navigationHolder, BorderLayout.WEST);
    add(samplePanel, BorderLayout.CENTER);
  }

  /**
   * Shows the first sample.
   */
  public void onFrameOpened()
  {
    navigationPanel.selectFirstLink();
  }

  /**
   * Gets the background colour chosen for the samples, or null.
   */
  public Color getSampleColor()
  {
    return sampleColor;
  }

  /**
   * The colour is stored for samples shown later, passed to the chooser, and applied to the
   * current sample if there is one. Null is stored as is and also passed to the sample's
   * setBackground.
   */
  public void setSampleColor(Color color)
  {
    sampleColor = color;
    colorChooser.setSelectedColor(color, true);
    if (sample != null)
    {
      sample.setBackground(color);
    }
  }

  /**
   * Shows the sample component of the factory.
   */
  void displaySampleComponent(AbstractSampleComponentFactory factory)
  {
    // The factory returns its cached component, so reselecting a link shows the same instance with
    // whatever state it had.
    sample = factory.getComponent();
    // Only a chosen colour is applied. With none, the sample keeps the background it had,
    // including one set by an earlier choice.
    if (sampleColor != null)
    {
      sample.setBackground(sampleColor);
    }
    displayPanel.removeAll();
    // Scrollable components such as a JTable get a new JScrollPane on each display so they can
    // scroll. Other samples fill the centre directly.
    displayPanel.add((sample instanceof Scrollable) ? new JScrollPane(sample) : sample,
                     BorderLayout.CENTER);
    // After removeAll and add, revalidate lays out the new content and repaint draws it. Without
    // these calls the old sample can stay on screen.
    displayPanel.revalidate();
    displayPanel.repaint();
  }

  /**
   * Builds the printer of the sample shown, or returns null when none is shown.
   */
  FullyNavigableAttributeSetPrintable buildSamplePrinter()
  {
    // Every component a factory creates must implement PrintableSample, because the cast here
    // throws ClassCastException otherwise.
    return (sample == null) ? null : ((PrintableSample) sample).buildPrinter();
  }
}
