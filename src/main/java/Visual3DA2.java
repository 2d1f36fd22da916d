/*
 * Opens one frame showing the structures of an alignment in a grid of up to three columns; each
 * cell holds a JmolPanel, a name label and a Labels check box. nomeFile, file and res are parallel
 * by index: cell i loads file i, draws it with getnastri2 and passes res i to coloraResidui.
 * actionPerformed finds the check box by reference and toggles only that cell between
 * coloraResidui and etichetteOff. Closing the window logs every name and decrements the alignment
 * multi-view counter on the TableAlignPanel.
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
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Visual3DA2 extends JFrame implements ActionListener, ItemListener {
	private static File fileName;
	private GridLayout griglia;
	private double righe, colonne;
	private int n;
	private JLabel[] idgriglia;
	private JCheckBox[] jcb;
	private String idtroncato;
	private JPanel contenitore;
	private JmolPanel[] pj;
	private JPanel[] midp,subp;
	private JScrollPane scrollbar;
	private LogPanel log;
	private TableAlignPanel pta;
	private Vector<Vector<Integer>> res;

	/**
	 * nalign is used only in the title. file and res must each have at least nomeFile.size()
	 * elements, because each is read with index i.
	 */
	public Visual3DA2(Vector<String> nomeFile, int nalign, ArrayList<File> file, Vector<Vector<Integer>> res, LogPanel log, TableAlignPanel pta) {
		this.res = res;
		this.log = log;
		this.pta = pta;
		setTitle("3D view for Alignment " + nalign);
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			// The frame is disposed after this listener returns, because the close operation
			// changes before JFrame acts on it. decvisualia2 pairs with decvisualia in Visual3DA,
			// and the button from getb2 is disabled only when both counters are zero.
			public void windowClosing(WindowEvent e) {
			((JFrame)e.getSource()).setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				log.aggiornalog("3D view for proteins: ");
				for (int i=0; i<nomeFile.size();i++) {
					log.aggiornalog("  "+nomeFile.elementAt(i)+",");
				}
				log.aggiornalog(" closed.\n");
				pta.decvisualia2();
				if(pta.getNumVisualiA()==0 && pta.getNumVisualiA2()==0) {
					pta.getb2().setEnabled(false);
				}
			}
		});
		contenitore = new JPanel();
		n = nomeFile.size();
		pj = new JmolPanel[n];
		midp = new JPanel[n];
		subp = new JPanel[n];
		scrollbar = new JScrollPane(contenitore);
		idgriglia = new JLabel[n];
		jcb = new JCheckBox[n];
		// 7 files give ceil(7/3) = 3 rows and ceil(7/3) = 3 columns, with two cells left empty. An
		// empty name list gives 0 by 0, which GridLayout rejects.
		righe = Math.ceil(((double) n) / 3);
		colonne = Math.ceil(n / righe);
		griglia = new GridLayout((int) righe, (int) colonne, 1, 1);
		contenitore.setLayout(griglia);
		Toolkit kit = Toolkit.getDefaultToolkit();
		int w = (int) (kit.getScreenSize().getWidth() * 7 / 8);
		int h = (int) (kit.getScreenSize().getHeight() * 7 / 8);
		setSize(w, h);
				
		for (int i = 0; i < n; i++) {
			pj[i] = new JmolPanel(); 
			midp[i] = new JPanel();
			subp[i] = new JPanel();
			subp[i].setLayout(new FlowLayout(FlowLayout.CENTER,5,2));
			subp[i].setBorder(BorderFactory.createLineBorder(Color.black,2));
			subp[i].setBackground(Color.LIGHT_GRAY);
			idtroncato = nomeFile.elementAt(i).replace(".pdb", "");
			idtroncato = "[" + idtroncato + "]";
			idgriglia[i] = new JLabel(idtroncato);
			jcb[i] = new JCheckBox ("Labels");
			idgriglia[i].setFont(new Font("SansSerif", Font.BOLD, 15));
			jcb[i].setFont(new Font("SansSerif", Font.BOLD, 15));
			jcb[i].setBackground(Color.LIGHT_GRAY);
			// Checked at start to match the coloraResidui call below; unchecking undoes it through
			// etichetteOff.
			jcb[i].setSelected(true);
			jcb[i].addActionListener(this);
			pj[i].loadpdb(file.get(i));
			pj[i].getnastri2();
			pj[i].coloraResidui(res.get(i));
			contenitore.add(midp[i]);
			subp[i].add(idgriglia[i]);
			subp[i].add(jcb[i]);
			midp[i].setLayout(new GridBagLayout());
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.fill = GridBagConstraints.BOTH;
			// The 3D panel takes weighty 1.0 and the control strip 0.03, so nearly all spare
			// height goes to the view.
			constraints.anchor = GridBagConstraints.NORTH;		    
			midp[i].add(pj[i],constraints);
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.weightx = 1;
			constraints.weighty = 0.03;
			constraints.fill = GridBagConstraints.BOTH;
			midp[i].add(subp[i],constraints);
			// Each cell asks for about w/3.2 by h/2.2, so about three across and two down fit the
			// frame; further rows are reached through the scroll pane.
			midp[i].setPreferredSize(new Dimension((int) (w / 3.2),(int) (h / 2.2)));
		}
		add(scrollbar);
		setVisible(true);

	}

	/**
	 * Only the check boxes are registered. The selected state read here is already the new one, so
	 * each click flips that single cell, reusing res.get(i) to restore its residue colouring.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() instanceof JCheckBox) {
			JCheckBox source = (JCheckBox) event.getSource();
			for (int i = 0; i < n; i++) {
				if (jcb[i] == source) {
		            if (jcb[i].getModel().isSelected()) {
		            	pj[i].coloraResidui(res.get(i)); 
		            }
		            else {
		            	pj[i].etichetteOff();
		            }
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
					JOptionPane
							.showMessageDialog(null,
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

}
