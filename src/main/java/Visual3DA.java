/*
 * Opens a single 3D window for one PDB file, drawn with getnastri2 and with the residue positions
 * in res passed to coloraResidui. An Options menu holds a Label check item (Ctrl+L) whose action
 * switches between reapplying coloraResidui and calling etichetteOff. Closing the window logs the
 * event and decrements the single-view counter on the TableAlignPanel.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Random;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class Visual3DA extends JFrame implements ActionListener, ItemListener {
	private JMenuBar barraDeiMenu;
	private JMenu menu4;
	private JCheckBoxMenuItem menuItem4;
	private static File fileName;
	private JmolPanel pj;
	private LogPanel log;
	private Random r;
	private String nomeFile;
	private TableAlignPanel pta;
	private Vector<Integer> res;

	/**
	 * res is kept and reused by actionPerformed, so every later toggle reapplies the same residue
	 * set.
	 */
	public Visual3DA(String nomeFile, File file, Vector<Integer> res,
			LogPanel log, TableAlignPanel pta) {
		this.nomeFile = nomeFile;
		this.res = res;
		this.log = log;
		this.pta = pta;
		setTitle(nomeFile.replace(".pdb", ""));
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		this.addWindowListener(new WindowAdapter() {
			// Switching to DISPOSE_ON_CLOSE inside the listener disposes the frame on this close.
			// The button from getb2 is disabled only when both alignment view counters reach zero.
			public void windowClosing(WindowEvent e) {
				((JFrame) e.getSource()).setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				log.aggiornalog(" 3D view for protein " + Visual3DA.this.nomeFile + " closed\n");
				pta.decvisualia();
				if (pta.getNumVisualiA() == 0 && pta.getNumVisualiA2() == 0) {
					pta.getb2().setEnabled(false);
				}
			}
		});
		
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension screenSize = tk.getScreenSize(); // per posizionare il pannello in parte random dello schermo
		r = new Random();
		setMinimumSize(new Dimension(300, 300));
		setSize(500, 500);
		// x is a tenth of the screen width plus a random 0 to 499 pixels, e.g. between 192 and 691
		// on a 1920-wide screen; y is fixed at a fourteenth of the screen height.
		setLocation((int) screenSize.getWidth() / 10 + r.nextInt(500),
				(int) screenSize.getHeight() / 14); // settando la posizione del frame
		barraDeiMenu = new JMenuBar(); // BARRA DEI MENU
		menu4 = new JMenu("Options");
		menuItem4 = new JCheckBoxMenuItem("Label");
		// Starts checked because coloraResidui is applied below, so the checked state matches what
		// is shown.
		menuItem4.setSelected(true);
		pj = new JmolPanel();
		pj.loadpdb(file);
		pj.getnastri2();
		pj.coloraResidui(res);
		KeyStroke ctrlL = KeyStroke.getKeyStroke(KeyEvent.VK_L,
				InputEvent.CTRL_MASK);
		menuItem4.setAccelerator(ctrlL);
		menuItem4.addActionListener(this);
		menuItem4.addItemListener(this);
		menu4.add(menuItem4);
		barraDeiMenu.add(menu4);
		setJMenuBar(barraDeiMenu);
		getContentPane().add(pj);
		setVisible(true);

	}

	/**
	 * Only menuItem4 is registered, so the cast holds. The item's selected state has already
	 * flipped when this runs, so checked reapplies coloraResidui and unchecked calls etichetteOff.
	 */
	public void actionPerformed(ActionEvent event) {
		JMenuItem source = (JMenuItem) (event.getSource());
			if (source == menuItem4) {
			if (source.getModel().isSelected()) {
				pj.coloraResidui(res);	
			}
			else {
				pj.etichetteOff();
			}
		}
	}

	public void itemStateChanged(ItemEvent event) {
		
	}
	
	private void checkFileName() {
		if(fileName.exists()) {
			if (fileName.canRead()) {
				if (fileName.isFile()) {
					
				}
				else {
					JOptionPane.showMessageDialog(null, "Error opening file: input file is a directory");
				}
			}
			else {
				JOptionPane.showMessageDialog(null, "Error opening file: access denied");
			}
		}
		else {
			JOptionPane.showMessageDialog(null, "Error opening file: input file does not exist");
		}
	}

}
