package jpdf.printer.swing;

import javax.swing.tree.TreeCellRenderer;

/**
 * <p>Gestionnaire de rendu des cellules pour les arbres</p>
 *
 */
public interface TreeCellPrintRenderer extends TreeCellRenderer
{
  /**
   * <p>Indique les paramètres d'impression des cellules.</p>
   *
   * @param printLevelSpacing Largeur d'un niveau de profondeur imprimable dans l'unité d'impression active.
   * @param printHeight Hauteur d'une cellule de rendu imprimable dans l'unité d'impression active.
   */
  public void setPrintParameters(int printLevelSpacing, float printHeight);
} // Fin de l'interface TreeCellPrintRenderer
