package jpdf.printer.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import priritec.system.manage.ApplicationException;

/**
 * <p>Title: Copie de propriétés visibles</p>
 * <p>Description: Méthodes de copie de propriétés d'une instance de Composant Swing vers une autre</p>
 *
 * <p>Copie les caractéristiques d'une instance de composant Swing vers une autre.<br>
 * Deux composants sont compatibles si la classe du composant source est la même que celle du composant cible.</p>
 *
 * <p>Il s'agit d'une classe utilitaire non instanciable.</p>
 *
 */
public final class SwingPropertyCopier
{
  private SwingPropertyCopier()
  {
  } // Fin du constructeur SwingPropertyCopier

  /**
   * <p>Copie les caractéristiques visibles d'un AbstractButton vers un AbstractButton cible.</p>
   * <p>N'essaie donc pas de définir les propriétés non visibles de l'AbstractButton, comme l'ActionCommand ou l'ActionListener.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copyButtonVisibleProperties(AbstractButton source, AbstractButton target)
  {
    // A hidden source only hides the target; nothing else is copied, so the target keeps its
    // previous text, icon and state. Every copy method repeats this early return.
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      target.setBorderPainted(source.isBorderPainted());
      target.setContentAreaFilled(source.isContentAreaFilled());
      target.setHorizontalAlignment(source.getHorizontalAlignment());
      target.setHorizontalTextPosition(source.getHorizontalTextPosition());
      target.setIcon(source.getIcon());
      target.setIconTextGap(source.getIconTextGap());
      target.setMargin(source.getMargin());
      target.setMnemonic(source.getMnemonic());
      target.setSelected(source.isSelected());
      target.setText(source.getText());
      target.setVerticalAlignment(source.getVerticalAlignment());
      target.setVerticalTextPosition(source.getVerticalTextPosition());
      target.setDisplayedMnemonicIndex(source.getDisplayedMnemonicIndex());
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JCheckBox vers un JCheckBox cible.</p>
   * <p>N'essaie donc pas de définir les propriétés non visibles de la JCheckBox, comme l'ActionCommand ou l'ActionListener.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copyCheckBoxVisibleProperties(JCheckBox source, JCheckBox target)
  {
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      // copyButtonVisibleProperties repeats the visibility test; only the flat-border flag is
      // specific to check boxes.
      copyButtonVisibleProperties(source, target);
      target.setBorderPaintedFlat(source.isBorderPaintedFlat());
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JComboBox vers un JComboBox cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copyComboBoxVisibleProperties(JComboBox source, JComboBox target)
  {
    JLabel jLabelSource = null;
    JLabel jLabelTarget = null;
    JTextField jTextFieldSource = null;
    JTextField jTextFieldTarget = null;

    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      // The model is shared, not duplicated. Items and the selected item, which the model holds,
      // changed through either combo box then show in both.
      target.setModel(source.getModel());

      // On force l'égalité de la position de sélection.
      target.setSelectedIndex(source.getSelectedIndex());

      // Réglage des propriétés du JLabel du combobox.
      ListCellRenderer sourceRenderer = source.getRenderer();
      ListCellRenderer targetRenderer = target.getRenderer();
      // Renderer properties are copied only when both renderers are JLabels, and editor properties
      // only when both editors are JTextFields. Other types are left untouched.
      if (sourceRenderer instanceof JLabel && targetRenderer instanceof JLabel)
      {
        jLabelSource = (JLabel)sourceRenderer;
        jLabelTarget = (JLabel)targetRenderer;
        copyLabelVisibleProperties(jLabelSource, jLabelTarget);
      }

      // Réglage des propriétés de l'éditeur s'il s'agit d'un JTextField.
      Component sourceEditorComponent = source.getEditor().getEditorComponent();
      Component targetEditorComponent = target.getEditor().getEditorComponent();
      if (sourceEditorComponent instanceof JTextField && targetEditorComponent instanceof JTextField)
      {
        jTextFieldSource = (JTextField)sourceEditorComponent;
        jTextFieldTarget = (JTextField)targetEditorComponent;
        // Through copyTextComponentVisibleProperties the target editor ends up sharing the source
        // editor's document.
        copyTextComponentVisibleProperties(jTextFieldSource, jTextFieldTarget);
      }
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JComponent vers un JComponent cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copyComponentVisibleProperties(JComponent source, JComponent target)
  {
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      // Supprime les écouteurs de composant de la cible.
      clearComponentListeners(target);

      // Component listeners were removed just above, so the setVisible and setSize calls below
      // notify none of them. They are removed for good and are not restored after the copy.
      target.setBackground(source.getBackground());
      target.setBorder(source.getBorder());
      target.setComponentOrientation(source.getComponentOrientation());
      target.setEnabled(source.isEnabled());
      target.setFont(source.getFont());
      target.setForeground(source.getForeground());
      target.setOpaque(source.isOpaque());
      // This shows the target again even if an earlier copy from a hidden source had hidden it.
      target.setVisible(true);
      target.setSize(source.getSize());

      // La taille préférée n'est copiée que si elle a été explicitement définie sur la source.
      if (source.isPreferredSizeSet())
      {
        target.setPreferredSize(source.getPreferredSize());
      }
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un Container vers un Container cible.</p>
   * <p>Par rapport à copyContainerChildren(), propose juste une interface cohérente.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   * @exception priritec.system.manage.ApplicationException Erreur applicative contextualisée.
   */
  public static void copyContainerVisibleProperties(Container source, Container target)
      throws ApplicationException
  {
    // With copyOwnProperties true the container's own properties are copied too, but only when it
    // is a JComponent. This throws when the classes or the child counts differ.
    copyContainerChildren(source, target, true);
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JLabel vers un JLabel cible.</p>
   * <p>N'essaie donc pas de définir les propriétés non visibles du JLabel cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copyLabelVisibleProperties(JLabel source, JLabel target)
  {
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      target.setHorizontalAlignment(source.getHorizontalAlignment());
      target.setHorizontalTextPosition(source.getHorizontalTextPosition());
      target.setIcon(source.getIcon());
      target.setIconTextGap(source.getIconTextGap());
      target.setText(source.getText());
      target.setVerticalAlignment(source.getVerticalAlignment());
      target.setVerticalTextPosition(source.getVerticalTextPosition());
      target.setDisplayedMnemonicIndex(source.getDisplayedMnemonicIndex());
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JList vers un JList cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copyListVisibleProperties(JList source, JList target)
  {
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      target.setModel(source.getModel());
      // The model is shared. The selection mode is set before the indices so that a multiple
      // selection is not cut down by the target's previous mode; for example, {1, 3} under
      // SINGLE_SELECTION would keep only one index.
      target.setSelectionMode(source.getSelectionMode());
      target.setSelectedIndices(source.getSelectedIndices());
      target.setSelectionForeground(source.getSelectionForeground());
      target.setVisibleRowCount(source.getVisibleRowCount());
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JProgressBar vers un JProgressBar cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copyProgressBarVisibleProperties(JProgressBar source, JProgressBar target)
  {
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      target.setBorderPainted(source.isBorderPainted());
      target.setIndeterminate(source.isIndeterminate());
      // The range is set before the value so the value is not clamped into the target's old range.
      // With an old range of 200..300, setting 50 first would end at 200.
      target.setMaximum(source.getMaximum());
      target.setMinimum(source.getMinimum());
      target.setOrientation(source.getOrientation());
      target.setString(source.getString());
      target.setStringPainted(source.isStringPainted());
      target.setValue(source.getValue());
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JScrollPane vers un JScrollPane cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   * @param copyViewport <code>true</code> si le Viewport est à copier aussi ou <code>false</code> sinon.
   */
  public static void copyScrollPaneVisibleProperties(JScrollPane source, JScrollPane target, final boolean copyViewport)
  {
    JViewport sourceViewPort = source.getViewport();

    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      if (copyViewport)
      {
        // With copyViewport false, the target's view position and extent are left as they are.
        copyViewportVisibleProperties(sourceViewPort, target.getViewport());
      }
      target.setHorizontalScrollBarPolicy(source.getHorizontalScrollBarPolicy());
      target.setVerticalScrollBarPolicy(source.getVerticalScrollBarPolicy());
      // This overrides any preferred size copied by copyComponentVisibleProperties, using the
      // source's current size rather than its preferred size.
      if (sourceViewPort.getView() instanceof JList)
      {
        // Pour une liste, la taille préférée de la cible est fixée à la taille de la source.
        target.setPreferredSize(source.getSize());
      }
    }
  } // Fin de copyScrollPaneVisibleProperties

  /**
   * <p>Copie les caractéristiques visibles d'un JSeparator vers un JSeparator cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copySeparatorVisibleProperties(JSeparator source, JSeparator target)
  {
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      target.setOrientation(source.getOrientation());
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JSlider vers un JSlider cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copySliderVisibleProperties(JSlider source, JSlider target)
  {
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      target.setExtent(source.getExtent());
      target.setInverted(source.getInverted());
      target.setMajorTickSpacing(source.getMajorTickSpacing());
      target.setMaximum(source.getMaximum());
      target.setMinimum(source.getMinimum());
      target.setMinorTickSpacing(source.getMinorTickSpacing());
      target.setOrientation(source.getOrientation());
      target.setPaintLabels(source.getPaintLabels());
      target.setPaintTicks(source.getPaintTicks());
      target.setPaintTrack(source.getPaintTrack());
      target.setSnapToTicks(source.getSnapToTicks());
      // The value is set last, after minimum and maximum, for the same clamping reason.
      target.setValue(source.getValue());
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JSpinner vers un JSpinner cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copySpinnerVisibleProperties(JSpinner source, JSpinner target)
  {
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      target.setValue(source.getValue());
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JSplitPane vers un JSplitPane cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copySplitPaneVisibleProperties(JSplitPane source, JSplitPane target)
  {
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      target.setContinuousLayout(source.isContinuousLayout());
      target.setDividerLocation(source.getDividerLocation());
      target.setDividerSize(source.getDividerSize());
      target.setOneTouchExpandable(source.isOneTouchExpandable());
      target.setOrientation(source.getOrientation());
      target.setResizeWeight(source.getResizeWeight());
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JTabbedPane vers un JTabbedPane cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   * @exception jpdf.printer.swing.SwingPropertyCopier.IncompatibleComponentsException Les deux composants ne sont pas compatibles.
   */
  public static void copyTabbedPaneVisibleProperties(JTabbedPane source, JTabbedPane target)
      throws ApplicationException
  {
    // The tab count is checked before the visibility test, so even a hidden source throws when the
    // counts differ. The per-tab loop below relies on the counts being equal.
    final int tabCount = source.getTabCount();
    if (target.getTabCount() != tabCount)
    {
      throw new IncompatibleComponentsException(source, target, "different tab count");
    }

    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      target.setSelectedIndex(source.getSelectedIndex());
      target.setTabLayoutPolicy(source.getTabLayoutPolicy());
      target.setTabPlacement(source.getTabPlacement());
      for (int i = 0; i < tabCount; i++)
      {
        target.setBackgroundAt(i, source.getBackgroundAt(i));
        target.setDisabledIconAt(i, source.getDisabledIconAt(i));
        target.setEnabledAt(i, source.isEnabledAt(i));
        target.setForegroundAt(i, source.getForegroundAt(i));
        target.setIconAt(i, source.getIconAt(i));
        target.setMnemonicAt(i, source.getMnemonicAt(i));
        target.setTitleAt(i, source.getTitleAt(i));
      }
    }
  } // Fin de copyTabbedPaneVisibleProperties()

  /**
   * <p>Copie les caractéristiques visibles d'un JTable vers un JTable cible.</p>
   * <p>Le modèle de données n'est pas copié ; seuls le modèle de colonnes et le modèle de sélection de la source
   * sont affectés à la cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copyTableVisibleProperties(JTable source, JTable target)
  {
    TableModel sourceTableModel = null;
    TableModel targetTableModel = null;

    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);

      // Gère les colonnes pour l'affichage.
      TableColumnModel sourceTableColumnModel = source.getColumnModel();
      // The column and selection models are shared, not duplicated, so later column moves or
      // selections in either table show in both. The identity test avoids reinstalling a model the
      // target already uses.
      if (target.getColumnModel() != sourceTableColumnModel)
      {
        target.setColumnModel(sourceTableColumnModel);
      }

      // Gère la sélection pour l'affichage.
      ListSelectionModel sourceListSelectionModel = source.getSelectionModel();
      if (target.getSelectionModel() != sourceListSelectionModel)
      {
        target.setSelectionModel(sourceListSelectionModel);
      }
    }
  } // Fin de copyTableVisibleProperties()

  /**
   * <p>Copie les caractéristiques visibles d'un JTextComponent vers un JTextComponent cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copyTextComponentVisibleProperties(JTextComponent source, JTextComponent target)
  {
    final int selectionEnd = 0;

    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      // Un JTextArea reçoit le texte, les autres composants partagent le document de la source.
      if (target instanceof JTextArea)
        target.setText(source.getText());
      else
        target.setDocument(source.getDocument());
      // Caret and selection are set after the text or document so that the positions fall within
      // the target's new content. setCaretPosition throws IllegalArgumentException for a position
      // past the end.
      target.setCaretColor(source.getCaretColor());
      target.setCaretPosition(source.getCaretPosition());
      target.setEditable(source.isEditable());
      target.setMargin(source.getMargin());
      target.setSelectedTextColor(source.getSelectedTextColor());
      target.setSelectionColor(source.getSelectionColor());
      target.setSelectionStart(source.getSelectionStart());
      target.setSelectionEnd(source.getSelectionEnd());
      // Whether the selection is highlighted is held by the caret, not the component, so it is
      // copied from caret to caret.
      final boolean selectionVisible = source.getCaret().isSelectionVisible();
      target.getCaret().setSelectionVisible(selectionVisible);
    }
  } // Fin de copyTextComponentVisibleProperties()

  /**
   * <p>Copie les caractéristiques visibles d'un JTree vers un JTree cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copyTreeVisibleProperties(JTree source, JTree target)
  {
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      // Expansion is copied before the selection rows so that the selected row indices refer to
      // the same nodes as in the source.
      copyTreeExpansion(source, target);
      target.setSelectionRows(source.getSelectionRows());
    }
  }

  /**
   * <p>Copie les caractéristiques visibles d'un JViewport vers un JViewport cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  public static void copyViewportVisibleProperties(JViewport source, JViewport target)
  {
    if (!source.isVisible())
    {
      target.setVisible(false);
    }
    else
    {
      copyComponentVisibleProperties(source, target);
      target.setViewPosition(source.getViewPosition());
      target.setExtentSize(source.getExtentSize());
    }
  }

  /*****************
   * Sous-méthodes *
   *****************/

  /**
   * <p>Fermer tout les nœuds de l'arbre.</p>
   * @param tree Arbre traité.
   */
  private static void collapseAllRows(JTree tree)
  {
    // On replie en partant de la dernière ligne pour que les indices restants demeurent valides.
    for (int row = tree.getRowCount() - 1; row >= 0; row--)
      tree.collapseRow(row);
  }

  /**
   * Copie des propriétés de base d'un composant source vers un composant cible.
   *
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  private static void copyBasicProperties(Component source, Component target)
  {
    // This is used for plain AWT components. There is no early return, so visibility itself is
    // copied, and border, opacity and preferred size are not touched.
    target.setBackground(source.getBackground());
    target.setEnabled(source.isEnabled());
    target.setFont(source.getFont());
    target.setForeground(source.getForeground());
    target.setVisible(source.isVisible());
    target.setSize(source.getSize());
  }

  /**
   * <p>Copie les propriétés appropriées au type de composant.</p>
   *
   * @param source Composant duquel on copie le source de la copie.
   * @param target Composant dans lequel on copie le source de la copie.
   * @return <code>true</code> si la copie est à poursuivre récursivement sur les enfants ou <code>false</code> sinon
   * @exception jpdf.printer.swing.SwingPropertyCopier.IncompatibleComponentsException Les deux composants ne sont pas compatibles.
   */
  private static boolean copyPropertiesByType(Component source, Component target)
      throws ApplicationException
  {
    // The return value drives recursion in copyContainerChildren, and only JTabbedPane, JSplitPane
    // and the generic JComponent branch return true. The casts of target rely on the caller having
    // checked that both classes are equal; otherwise a ClassCastException is thrown.
    boolean continueRecursion = false;    // L'action de réglage choisie dicte si l'on boucle ou non.

    // Ces conteneurs sont traités comme de simples JComponent, sans récursion.
    if (source instanceof JInternalFrame || source instanceof JMenuBar || source instanceof JToolBar)
    {
      // These containers get only their own properties, and their children are never visited.
      copyComponentVisibleProperties((JComponent)source, (JComponent)target);
    }
    else if (source instanceof JLabel)
    {
      copyLabelVisibleProperties((JLabel)source, (JLabel)target);
    }
    else if (source instanceof JTextComponent)
    {
      copyTextComponentVisibleProperties((JTextComponent)source, (JTextComponent)target);
    }
    else if (source instanceof JComboBox)
    {
      // No recursion here: the combo box's child components are not matched by position, and only
      // its renderer and editor are handled.
      copyComboBoxVisibleProperties((JComboBox)source, (JComboBox)target);
    }
    // Doit être testé avant AbstractButton, dont JCheckBox hérite.
    else if (source instanceof JCheckBox)
    {
      copyCheckBoxVisibleProperties((JCheckBox)source, (JCheckBox)target);
    }
    else if (source instanceof AbstractButton)
    {
      copyButtonVisibleProperties((AbstractButton)source, (AbstractButton)target);
    }
    else if (source instanceof JSpinner)
    {
      copySpinnerVisibleProperties((JSpinner)source, (JSpinner)target);
    }
    else if (source instanceof JTabbedPane)
    {
      copyTabbedPaneVisibleProperties((JTabbedPane)source, (JTabbedPane)target);
      continueRecursion = true;
    }
    else if (source instanceof JSplitPane)
    {
      copySplitPaneVisibleProperties((JSplitPane)source, (JSplitPane)target);
      continueRecursion = true;
    }
    else if (source instanceof JList)
    {
      copyListVisibleProperties((JList)source, (JList)target);
    }
    else if (source instanceof JProgressBar)
    {
      copyProgressBarVisibleProperties((JProgressBar)source, (JProgressBar)target);
    }
    else if (source instanceof JSlider)
    {
      copySliderVisibleProperties((JSlider)source, (JSlider)target);
    }
    else if (source instanceof JSeparator)
    {
      copySeparatorVisibleProperties((JSeparator)source, (JSeparator)target);
    }
    else if (source instanceof JTable)
    {
      copyTableVisibleProperties((JTable)source, (JTable)target);
    }
    else if (source instanceof JTree)
    {
      copyTreeVisibleProperties((JTree)source, (JTree)target);
    }
    // Cas générique des JComponent : doit toujours être testé en dernier.
    else if (source instanceof JComponent)
    {
      copyComponentVisibleProperties((JComponent)source, (JComponent)target);
      // A JScrollPane child also lands here and returns true. copyContainerChildren then takes its
      // scroll-pane branch, so its JComponent properties are copied twice.
      continueRecursion = true;
    }
    else
    {
      // Non-Swing components get basic properties only, with no recursion even when they are AWT
      // containers.
      copyBasicProperties(source, target);
    }
    return (continueRecursion);
  } // Fin de copyPropertiesByType() sur des composants déjà connus.

  /**
   * <p>Copie les caractéristiques visibles d'un Container vers un Container cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   * @param copyOwnProperties <code>true</code> si les propriétés du parent doivent d'abord être copiées ou sinon <code>false</code>
   * @exception jpdf.printer.swing.SwingPropertyCopier.IncompatibleComponentsException Les composants ne sont pas compatibles.
   */
  private static void copyContainerChildren(Container source, Container target, final boolean copyOwnProperties)
      throws ApplicationException
  {
    Component[] sourceComponents = source.getComponents();
    Component[] targetComponents = target.getComponents();

    // This is checked first because the scroll-pane branch and the later casts rely on both
    // containers having the same class.
    if (source.getClass() != target.getClass())
    {
      throw new IncompatibleComponentsException(source, target, "different container class");
    }

    // Cas particulier des JScrollPane : on descend directement dans la vue du viewport.
    if (source instanceof JScrollPane)
    {
      // Scroll pane children such as the viewport and scroll bars are not matched by count; only
      // the view is followed. Its own properties are copied (true) because nothing has copied them
      // yet.
      copyScrollPaneVisibleProperties((JScrollPane)source, (JScrollPane)target, true);
      copyContainerChildren((Container)((JScrollPane)source).getViewport().getView(), (Container)((JScrollPane)target).getViewport().getView(), true);
    }
    else if (sourceComponents.length != targetComponents.length)
    {
      throw new IncompatibleComponentsException(source, target, "different component counts (" + sourceComponents.length + " / " + targetComponents.length + ")");
    }
    else
    {
      // At the top level only a JComponent gets its own properties copied; a non-Swing container
      // is just traversed.
      if (copyOwnProperties && source instanceof JComponent)
      {
        copyPropertiesByType(source, target);
      }

      // Each child's properties are copied by copyPropertiesByType before recursing into it. The
      // recursive call therefore passes false so they are not copied a second time.
      for (int componentIndex = 0; componentIndex < sourceComponents.length; componentIndex++)
      {
        // Les composants sont appariés par leur position : ils doivent être de la même classe.
        if (sourceComponents[componentIndex].getClass() != targetComponents[componentIndex].getClass())
          throw new IncompatibleComponentsException(sourceComponents[componentIndex], targetComponents[componentIndex], "different component class");

        if (copyPropertiesByType(sourceComponents[componentIndex], targetComponents[componentIndex]))
        {
          // This is only reached for types flagged as recursive, all of which are Containers, so
          // the casts hold.
          copyContainerChildren((Container)sourceComponents[componentIndex], (Container)targetComponents[componentIndex], false);
        }
      }
    }
  } // Fin de copyContainerChildren

  /**
   * <p>Copie les nœuds déployés/repliés de l'arbre source vers l'arbre cible.</p>
   * @param source Source de la copie.
   * @param target Cible de la copie.
   */
  private static void copyTreeExpansion(JTree source, JTree target)
  {
    int sourceRowCount = source.getRowCount();

    // The target is collapsed completely first, so rows it had expanded beforehand do not survive.
    // The source's expansion is then replayed onto this known state.
    collapseAllRows(target);

    // Réinitialisation de l'expansion initiale des lignes.
    // Si la racine est visible et repliée, seule elle est repliée sur la cible.
    if (source.isRootVisible() && source.isCollapsed(0))
    {
      target.collapseRow(0);
    }
    else
    {
      // Rows are expanded top-down in the source's order. Each expansion inserts rows below it, so
      // source row i keeps naming the same node in the target as long as both trees show the same
      // structure. For example, expanding row 0 with 3 children turns old row 1 into row 4 in both
      // trees.
      for (int row = 0; row < sourceRowCount; row++)
      {
        if (source.isExpanded(row))
          target.expandRow(row);
      }
    }
  } // Fin de copyTreeExpansion()

  /**
   * <p>Retire tous les écouteurs de composant du composant.</p>
   * @param component Composant traité.
   */
  private static void clearComponentListeners(JComponent component)
  {
    // Listeners are removed from a snapshot array, so removing them does not disturb the loop.
    ComponentListener[] componentListeners = component.getComponentListeners();
    for (int i = 0; i < componentListeners.length; i++)
      component.removeComponentListener(componentListeners[i]);
  }

  /***********
   * Classes *
   ***********/

  private static class IncompatibleComponentsException extends ApplicationException
  {
    /**
     * The diagnostic names both runtime classes. The class is private, so callers can only catch
     * it as ApplicationException.
     */
    private IncompatibleComponentsException(Component source, Component target, String diagnostic)
    {
      super(
          "Cannot copy the visible properties of the Source Component to the Target Component.",
          new StringBuffer()
          .append("The Source Component and the Target Component are not compatible: ").append(diagnostic).append(".")
          .append("\n  **** Source Component: ").append(source.getClass().getName())
          .append("\n  **** Target Component: ").append(target.getClass().getName())
          .toString(),
          2);
    }
  }
}
