/*
 * Integration tests that join the panels as MainFrame does and drive a real alignment of two small
 * PDB files written to a temporary directory. Buttons are pressed with doClick on the test thread.
 * A run counts as finished when START is enabled again, which the run's final event-thread task
 * does. Text from LogPanel and DetailsAlignPanel is read from their first JTextArea after flushing
 * the event queue. Results are checked through Proposal.elencoMappings, a static list, so each
 * test sees only the last run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/** The panels joined as MainFrame joins them, without the JFrame (headless). */
public class PanelsTest {

	private LogPanel log;
	private DetailsAlignPanel details;
	private TableAlignPanel table;
	private ListPanel list;
	private ParametersPanel params;

	@Before
	public void joinPanels() throws Exception {
		log = new LogPanel();
		details = new DetailsAlignPanel(log);
		table = new TableAlignPanel(details);
		list = new ListPanel(log, table);
		params = list.getParametersPanel();
		// The files go straight into the list that START copies, skipping the LOAD step.
		list.getPdbList().addAll(List.of(writePdbs()));
		params.getb2().setEnabled(true); // as ListPanel's LOAD does with two files
	}

	/** 1abc.pdb and 2abc.pdb: 25 CA atoms, the second rotated, translated and with 0.03 A of noise. */
	private static File[] writePdbs() throws Exception {
		String[] amino = {"ALA", "CYS", "ASP", "GLU", "PHE", "GLY", "HIS", "ILE", "LYS", "LEU", "MET", "ASN", "PRO", "GLN", "ARG", "SER", "THR", "VAL", "TRP", "TYR"};
		// A fixed seed makes the chain and the noise the same on every run.
		Random r = new Random(11);
		int n = 25;
		double[][] p = new double[n][3];
		// A chain of CA positions starting at the origin, each 3.8 A from the previous one in a
		// random direction.
		for (int i = 1; i < n; i++) {
			double[] d = {r.nextGaussian(), r.nextGaussian(), r.nextGaussian()};
			double norm = Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]);
			for (int k = 0; k < 3; k++)
				p[i][k] = p[i - 1][k] + 3.8 * d[k] / norm;
		}
		File dir = Files.createTempDirectory("pdb").toFile();
		File[] files = {new File(dir, "1abc.pdb"), new File(dir, "2abc.pdb")};
		// The second file turns the chain by 0.8 rad in the x-z plane, shifts it by (6, 9, -4) and
		// adds Gaussian noise with a spread of 0.03.
		double c = Math.cos(0.8), s = Math.sin(0.8);
		for (int f = 0; f < 2; f++) {
			try (PrintWriter w = new PrintWriter(files[f])) {
				for (int i = 0; i < n; i++) {
					double x = p[i][0], y = p[i][1], z = p[i][2];
					if (f == 1) {
						double x2 = c * x - s * z + 6 + r.nextGaussian() * 0.03;
						z = s * x + c * z - 4 + r.nextGaussian() * 0.03;
						x = x2;
						y = y + 9 + r.nextGaussian() * 0.03;
					}
					// Fixed-column ATOM records. Locale.ROOT keeps a decimal point whatever the
					// default locale is, and residue i is named amino[(7i) mod 20], so residue 1
					// is ILE.
					w.printf(java.util.Locale.ROOT, "ATOM  %5d  CA  %3s A%4d    %8.3f%8.3f%8.3f  1.00 20.00           C%n", i + 1, amino[(i * 7) % 20], i + 1, x, y, z);
				}
			}
		}
		return files;
	}

	/**
	 * Searches depth-first in component order, so get(0) on the result is the first match in
	 * layout order.
	 */
	private static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) found.add(type.cast(k));
			if (k instanceof Container) found.addAll(find((Container) k, type));
		}
		return found;
	}

	private AbstractButton button(Container c, String text) {
		for (AbstractButton b : find(c, AbstractButton.class))
			if (b.getText().equals(text)) return b;
		// Matches the current label, so a button that toggles its text must be looked up by what
		// it shows now.
		throw new AssertionError(text);
	}

	private String text(Container c) throws Exception {
		// invokeAndWait returns only after the events queued before it have run.
		SwingUtilities.invokeAndWait(() -> { }); // LogPanel appends on the event thread
		return find(c, JTextArea.class).get(0).getText();
	}

	/** Starts a run with the start button and waits until the panel is ready again. */
	private void runAndWait(Runnable whileRunning) throws Exception {
		params.getb2().doClick(0);
		whileRunning.run();
		// Waits up to two minutes; the final flush lets the event-thread reset and any last log
		// lines land before the check.
		long end = System.currentTimeMillis() + 120000;
		while (!params.getb2().isEnabled() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue("the run ended", params.getb2().isEnabled());
	}

	@Test
	public void alignmentJobFillsTheTableWithTheSuperposedResiduesFirst() throws Exception {
		runAndWait(() -> { });
		JTable t = find(table, JTable.class).get(0);
		assertTrue(t.getRowCount() > 0);
		assertEquals(Proposal.elencoMappings.size(), t.getRowCount());
		// The LRMSD cell is parsed with the default-locale NumberFormat; with only 0.03 of noise
		// the best row stays under 1.
		assertTrue(NumberFormat.getInstance().parse((String) t.getValueAt(0, 1)).doubleValue() < 1.0);
		Vector<Vector<Integer>> first = Proposal.elencoMappings.get(0);
		// The second file is the first one moved, so the best mapping pairs identical residue
		// indices.
		assertEquals(first.get(0), first.get(1));
		assertTrue(text(log).contains("Alignment completed!"));
		assertEquals(8000, find(params, JProgressBar.class).get(0).getValue());

		// job 6: a selected row shows its details, no selection empties them
		t.setRowSelectionInterval(0, 0);
		String shown = text(details);
		assertTrue(shown, shown.startsWith("AVERAGE_LRMSD: "));
		assertTrue(shown.contains("1ABC:") && shown.contains("2ABC:") && shown.contains("MAPPING:"));
		t.clearSelection();
		assertEquals("", text(details));
	}

	@Test
	public void stopEndsTheRunWithTheProgressBackAtZeroAndNoStaleRows() throws Exception {
		runAndWait(() -> { });
		JTable t = find(table, JTable.class).get(0);
		assertTrue(t.getRowCount() > 0);
		// Clearing the log makes the checks below see only the second run.
		button(log, "CLEAN LOG").doClick(0);
		// STOP is pressed right after START on the test thread.
		runAndWait(() -> button(params, "STOP").doClick(0));
		assertEquals(0, find(params, JProgressBar.class).get(0).getValue());
		assertTrue(text(log).contains("Alignment task interrupted."));
		assertFalse(text(log).contains("Alignment completed!"));
		assertEquals(0, t.getRowCount()); // the first run's rows lost their data when the second began
	}

	@Test
	public void pauseHoldsTheRunAndResumeLetsItFinish() throws Exception {
		runAndWait(() -> {
			AbstractButton pause = button(params, "PAUSE");
			pause.doClick(0);
			try {
				while (!text(log).contains("Alignment task in pause.."))
					Thread.sleep(10);
				// The bar must not move for 300 ms while the run is held in pause.
				int held = find(params, JProgressBar.class).get(0).getValue();
				Thread.sleep(300);
				assertEquals(held, find(params, JProgressBar.class).get(0).getValue());
				assertFalse(params.getb2().isEnabled());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			pause.doClick(0); // RESUME
		});
		assertTrue(text(log).contains("Alignment completed!"));
	}

	@Test
	public void wrongParametersAreRefusedAndNothingStarts() throws Exception {
		List<JTextField> fields = find(params, JTextField.class); // W, Alpha, IterRefine, Max_Avg_Overlap
		// Alpha 0 passes parsing but fails the positive check; then W = ten fails parsing, so both
		// messages are logged.
		fields.get(1).setText("0");
		params.getb2().doClick(0);
		fields.get(1).setText("0.05");
		fields.get(0).setText("ten");
		params.getb2().doClick(0);
		String logged = text(log);
		assertTrue(logged, logged.contains("Alpha must be greater than 0") && logged.contains("W and IterRefine must be integers"));
		assertFalse(logged.contains("Starting alignment task"));
		// START stays enabled because avvia returns before disabling it.
		assertTrue(params.getb2().isEnabled());
	}

	@Test
	public void cleanLogEmptiesTheLog() throws Exception {
		log.aggiornalog("something\n");
		assertEquals("something\n", text(log));
		button(log, "CLEAN LOG").doClick(0);
		assertEquals("", text(log));
	}

	@Test
	public void sortedListModelKeepsNamesInOrder() {
		SortedListModel m = new SortedListModel();
		for (String s : new String[] {"3big.pdb", "1abc.pdb", "2xyz.pdb"})
			m.add(s);
		// Removing the middle name must leave the other two in ascending order.
		m.removeElement("2xyz.pdb");
		assertEquals(2, m.getSize());
		assertEquals("1abc.pdb", m.getElementAt(0));
		assertEquals("3big.pdb", m.getElementAt(1));
	}
}
