/*
 * Table model for the alignment rows, holding the given row data under the given column names.
 */
import javax.swing.table.DefaultTableModel;

/**
 * Modello della tabella degli allineamenti di TableAlignPanel.
 */
public class AlignTableModel extends DefaultTableModel {

	public AlignTableModel(Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}
}
