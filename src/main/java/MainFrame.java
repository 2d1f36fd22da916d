/*
 * Builds and shows the main window and wires its panels together. LogPanel is handed to
 * DetailsAlignPanel and ListPanel, DetailsAlignPanel is handed to TableAlignPanel, and
 * TableAlignPanel is handed to ListPanel. ListPanel in turn supplies the ParametersPanel placed
 * under the structure list. main only schedules the construction on the Swing event thread.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/*finestra principale: a sinistra l'elenco delle strutture con il pannello dei parametri
 * sottostante, a destra l'elenco degli allineamenti e i loro dettagli, in basso il log*/
public class MainFrame extends JFrame {

	public MainFrame() {
		super("Multiple structure alignment of protein binding sites");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); //la chiusura termina il programma

		//i pannelli vengono creati nell'ordine in cui si passano i riferimenti
		LogPanel log = new LogPanel();
		DetailsAlignPanel details = new DetailsAlignPanel(log);
		TableAlignPanel table = new TableAlignPanel(details);
		ListPanel list = new ListPanel(log, table);

		JPanel sinistra = new JPanel(new BorderLayout());
		sinistra.add(list, BorderLayout.CENTER);
		sinistra.add(list.getParametersPanel(), BorderLayout.SOUTH);
		sinistra.setPreferredSize(new Dimension(310, 0)); //colonna stretta: i pulsanti di ListPanel vanno a capo a due a due
		// One row of two equal cells, so the alignment table and the details share the right side
		// evenly.
		JPanel destra = new JPanel(new GridLayout(1, 2));
		destra.add(table);
		destra.add(details);
		JPanel alto = new JPanel(new BorderLayout());
		alto.add(sinistra, BorderLayout.WEST);
		alto.add(destra, BorderLayout.CENTER);
		// Only the height counts here, since the SOUTH slot of BorderLayout stretches the log to
		// the full frame width.
		log.setPreferredSize(new Dimension(0, 220));

		add(alto, BorderLayout.CENTER);
		add(log, BorderLayout.SOUTH);
		setSize(1300, 900);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new MainFrame();
			}
		});
	}
}
