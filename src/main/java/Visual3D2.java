/*
 * Opens one frame that shows several PDB structures side by side, one JmolPanel per file name, in
 * a grid of at most three columns inside a scroll pane. The constructor builds every cell, loads
 * each file and starts it in the Cartoons style with Amino colouring, which matches the entries
 * preselected in the combo boxes. Each cell's two combo boxes report to actionPerformed, which
 * finds the cell by reference and sends the chosen name to sceltametodi1 (style) or sceltametodi2
 * (colour) for that cell's panel. Closing the window logs the file names and decrements a view
 * counter on the given ListPanel.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Visual3D2 extends JFrame implements ActionListener, ItemListener {
	private static File fileName;
	private GridLayout griglia;
	private double righe, colonne;
	private int n;
	private JLabel[] idgriglia;
	private JLabel l1, l2;
	private JComboBox[] jc1, jc2;
	private String idtroncato;
	private String[] stili, colori;
	private JPanel contenitore;
	private JmolPanel[] pj;
	private JPanel[] midp, subp;
	private JScrollPane scrollbar;
	private LogPanel log;
	private ListPanel pb1;

	/**
	 * nomeFile and file are read with the same index i, so file must hold at least as many
	 * elements as nomeFile; the i-th name labels the cell that shows the i-th file.
	 */
	public Visual3D2(String[] nomeFile, Vector<File> file, LogPanel log, ListPanel pb1) {
		this.log = log;
		this.pb1 = pb1;
		setTitle("Multiple 3D view");
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {

			
			// The frame starts with DO_NOTHING_ON_CLOSE, so this listener runs first; switching to
			// DISPOSE_ON_CLOSE here still disposes the frame on this close, because JFrame reads
			// the close operation after notifying its listeners.
			public void windowClosing(WindowEvent e) {

				((JFrame) e.getSource())
						.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				log.aggiornalog("3D multiple view for proteins ");
				for (int i = 0; i < nomeFile.length; i++) {
					log.aggiornalog("  " + nomeFile[i] + ",");
				}
				log.aggiornalog(" closed.\n");
				// The button from getb4 is disabled only when both counters read back from pb1 are
				// zero, so it stays enabled while any view of either kind is open.
				pb1.decvisuali2();
				if (pb1.getNumVisuali() == 0 && pb1.getNumVisuali2() == 0) {
					pb1.getb4().setEnabled(false);
				}
			}
		});

		contenitore = new JPanel();
		n = nomeFile.length;
		pj = new JmolPanel[n];
		midp = new JPanel[n];
		subp = new JPanel[n];
		scrollbar = new JScrollPane(contenitore);
		idgriglia = new JLabel[n];
		jc1 = new JComboBox[n];
		jc2 = new JComboBox[n];
		stili = new String[] { "Wireframe", "Backbone", "Spacefill",
				"Ribbons", "Strands", "Cartoons", "Dots" };
		colori = new String[] { "CPK", "Amino", "Shapely", "Group", "Chain",
				"Structure", "Temperature", "Charge" };
		// At most three columns: for 5 files righe = ceil(5/3) = 2 and colonne = ceil(5/2) = 3, a
		// 2 by 3 grid; for 4 files it is 2 by 2. With no files both become 0 (0/0 is NaN, cast to
		// 0), and GridLayout throws IllegalArgumentException.
		righe = Math.ceil(((double) n) / 3);
		colonne = Math.ceil(n / righe);
		griglia = new GridLayout((int) righe, (int) colonne, 1, 1);
		contenitore.setLayout(griglia);
		Toolkit kit = Toolkit.getDefaultToolkit();
		// The frame takes seven eighths of each screen dimension; w and h also set the cell size
		// further down.
		int w = (int) (kit.getScreenSize().getWidth() * 7 / 8);
		int h = (int) (kit.getScreenSize().getHeight() * 7 / 8);
		setSize(w, h);

		for (int i = 0; i < n; i++) {
			pj[i] = new JmolPanel();
			midp[i] = new JPanel();
			subp[i] = new JPanel();
			subp[i].setLayout(new FlowLayout(FlowLayout.CENTER, 5, 2));
			subp[i].setBorder(BorderFactory.createLineBorder(Color.black, 2));
			subp[i].setBackground(Color.LIGHT_GRAY);
			// Every '.pdb' in the name is removed before the brackets are added, e.g. '1abc.pdb'
			// becomes '[1abc]'.
			idtroncato = nomeFile[i].replace(".pdb", "");
			idtroncato = "[" + idtroncato + "]";
			idgriglia[i] = new JLabel(idtroncato);
			l1 = new JLabel("Stiles : ");
			l2 = new JLabel("Colors : ");
			jc1[i] = new JComboBox(stili);
			// The preselected entries match the getnastri2 and getamino calls below, which
			// sceltametodi1 and sceltametodi2 map to Cartoons and Amino. The listeners are added
			// only after setSelectedItem, so this setup fires no change.
			jc1[i].setSelectedItem("Cartoons");
			jc2[i] = new JComboBox(colori);
			jc2[i].setSelectedItem("Amino");
			idgriglia[i].setFont(new Font("SansSerif", Font.BOLD, 15));
			l1.setFont(new Font("SansSerif", Font.BOLD, 15));
			l2.setFont(new Font("SansSerif", Font.BOLD, 15));
			jc1[i].addActionListener(this);
			jc2[i].addActionListener(this);
			pj[i].loadpdb(file.elementAt(i));
			pj[i].getnastri2();
			pj[i].getamino();
			contenitore.add(midp[i]);
			subp[i].add(idgriglia[i]);
			subp[i].add(l1);
			subp[i].add(jc1[i]);
			subp[i].add(l2);
			subp[i].add(jc2[i]);
			// The 3D panel sits above and the control strip below; weighty 1.0 against 0.03 gives
			// nearly all spare height to the 3D view.
			midp[i].setLayout(new GridBagLayout());
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.anchor = GridBagConstraints.NORTH;
			midp[i].add(pj[i], constraints);
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.weightx = 1;
			constraints.weighty = 0.03;
			constraints.fill = GridBagConstraints.BOTH;
			midp[i].add(subp[i], constraints);
			// Each cell asks for about a third of w by under half of h, so roughly three cells
			// across and two down fit the frame. On a 1920 by 1080 screen, w = 1680 and h = 945,
			// so cells are 525 by 429; further rows scroll.
			midp[i].setPreferredSize(new Dimension((int) (w / 3.2),
					(int) (h / 2.2)));
		}
		add(scrollbar);

		setVisible(true);

	}

	/**
	 * Only the combo boxes are registered here. The source is matched by reference against each
	 * cell's two boxes, so a change applies to that cell's panel alone.
	 */
	public void actionPerformed(ActionEvent event) {
	if (event.getSource() instanceof JComboBox) {
		JComboBox cb = (JComboBox) event.getSource();
		String name = (String) cb.getSelectedItem();
		for (int i = 0; i < n; i++) {
			if (cb == jc1[i]) {
				sceltametodi1(pj[i], name);
			}
			if (cb == jc2[i]) {
				sceltametodi2(pj[i], name);
			}
			}
		}
	}

	public void itemStateChanged(ItemEvent event) {

	}

	private void checkFileName() {
		if (fileName.exists()) {
			if (fileName.canRead()) {
				if (fileName.isFile()) {
				} else {
					JOptionPane.showMessageDialog(null,
							"Error opening file: input file is a directory");
				}
			} else {
				JOptionPane.showMessageDialog(null,
						"Error opening file: access denied");
			}
		} else {
			JOptionPane.showMessageDialog(null,
					"Error opening file: input file does not exist");
		}
	}

	/**
	 * Names are compared with ==. This matches because the combo boxes were built from this same
	 * stili array and return those same String objects, so name must be an item taken from such a
	 * box.
	 */
	private void sceltametodi1(JmolPanel pj, String name) {
		if (name == stili[0]) {
			pj.getfildiferro();
		}
		if (name == stili[1]) {
			pj.getscheletro();
		}
		if (name == stili[2]) {
			pj.getriempimentospaziale();
		}
		if (name == stili[3]) {
			pj.getnastri();
		}
		if (name == stili[4]) {
			pj.getfili();
		}
		if (name == stili[5]) {
			pj.getnastri2();
		}
		if (name == stili[6]) {
			pj.getpunti();
		}
	}

	/**
	 * Uses the same reference matching as sceltametodi1, against colori; each of the eight entries
	 * maps to one colouring call on the given panel.
	 */
	private void sceltametodi2(JmolPanel pj, String name) {
		if (name == colori[0]) {
			pj.getcpk();
		}
		if (name == colori[1]) {
			pj.getamino();
		}
		if (name == colori[2]) {
			pj.getforma();
		}
		if (name == colori[3]) {
			pj.getgruppo();
		}
		if (name == colori[4]) {
			pj.getcatena();
		}
		if (name == colori[5]) {
			pj.getstruttura();
		}
		if (name == colori[6]) {
			pj.gettemperatura();
		}
		if (name == colori[7]) {
			pj.getcarica();
		}
	}

}
