package bellator.gui.sample.us_states;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * A table of the 13 original States, in the order they ratified the Constitution.
 */
public class StateTable extends JTable
{
	/** Column names */
	private static final String[] columnNames =
		{ "Order", "State", "Abbreviation", "Capital", "Ratified" };

	/** The 13 original States */
	private static final Object[][] stateRows =
	{
		{ new Integer(1), "Delaware", "DE", "Dover", "Dec. 7, 1787" },
		{ new Integer(2), "Pennsylvania", "PA", "Harrisburg", "Dec. 12, 1787" },
		{ new Integer(3), "New Jersey", "NJ", "Trenton", "Dec. 18, 1787" },
		{ new Integer(4), "Georgia", "GA", "Atlanta", "Jan. 2, 1788" },
		{ new Integer(5), "Connecticut", "CT", "Hartford", "Jan. 9, 1788" },
		{ new Integer(6), "Massachusetts", "MA", "Boston", "Feb. 6, 1788" },
		{ new Integer(7), "Maryland", "MD", "Annapolis", "April 28, 1788" },
		{ new Integer(8), "South Carolina", "SC", "Columbia", "May 23, 1788" },
		{ new Integer(9), "New Hampshire", "NH", "Concord", "June 21, 1788" },
		{ new Integer(10), "Virginia", "VA", "Richmond", "June 25, 1788" },
		{ new Integer(11), "New York", "NY", "Albany", "July 26, 1788" },
		{ new Integer(12), "North Carolina", "NC", "Raleigh", "Nov. 21, 1789" },
		{ new Integer(13), "Rhode Island", "RI", "Providence", "May 29, 1790" },
	};

	/**
	 * Constructs a StateTable with its own data.
	 */
	public StateTable()
	{
		// Column 0 reports Integer.class so it gets the number renderer. The cells are read-only.
		this(new DefaultTableModel(stateRows, columnNames)
			{
				public Class getColumnClass(int column)
				{
					return (column == 0 ? Integer.class : String.class);
				}

				public boolean isCellEditable(int row, int column)
				{
					return false;
				}
			});
	}

	/**
	 * Constructs a StateTable showing the given model,
	 * e.g. the model of another StateTable.
	 * @param model the State data.
	 */
	public StateTable(TableModel model)
	{
		super(model);
		// Column 0 only holds 1 to 13, so it is kept narrow. Passing another table's model makes
		// both tables show the same data.
		getColumnModel().getColumn(0).setPreferredWidth(40);
	}
}
