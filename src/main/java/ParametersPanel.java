/*
 * Holds the alignment parameters, the START, PAUSE/RESUME and STOP buttons and the progress bar,
 * and drives one alignment run at a time. START validates the four fields, empties the table and
 * builds a Proposal over a copy of ListPanel's file list, then runs it on a new thread while the
 * Swing thread stays free. PAUSE and STOP only flip volatile flags, which the run is given this
 * panel to read through getsospeso and getinterrotto. Every wake-up goes through notifyAll on the
 * Proposal's monitor. When the run returns, normally or with an exception, the buttons are reset
 * on the event thread.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/*la classe ParametersPanel è un JPanel con i campi dei parametri dell'allineamento, i pulsanti di
 * avvio, pausa/ripresa e stop, e la barra di avanzamento. L'allineamento (Proposal) gira su un
 * thread separato, così la finestra, la barra, la pausa e lo stop restano attivi*/
public class ParametersPanel extends JPanel implements ActionListener {

	private TitledBorder titolo; //bordo esterno al pannello con etichetta di titolo
	private JTextField tfW, tfAlpha, tfIterRefine, tfOverlap; //campi dei parametri
	private JButton b2, b3, b4; //pulsanti di avvio, pausa/ripresa e stop
	private JProgressBar progresso; //triplette esaminate, da 0 a 20^3
	private LogPanel log;
	private ListPanel listPanel;
	private TableAlignPanel pta;
	private Proposal proposta; //allineamento in corso
	/**
	 * Volatile because the event thread writes these flags while the alignment thread reads them.
	 */
	private volatile boolean sospeso = false; //true mentre l'allineamento è in pausa
	private volatile boolean interrotto = false; //true dopo lo stop, per l'allineamento in corso
	/**
	 * Static, so it is shared by every panel and overwritten by each START.
	 */
	public static String dir; //directory dei file .pdb dell'ultimo allineamento

	public ParametersPanel(LogPanel log, ListPanel listPanel, TableAlignPanel pta) {
		this.log = log;
		this.listPanel = listPanel;
		this.pta = pta;

		setLayout(new GridBagLayout());
		titolo = new TitledBorder(BorderFactory.createLineBorder(new Color(0,51,127), 3), "<html><u> PARAMETERS</u></html>", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION);
		setBorder(titolo);
		titolo.setTitleFont(new Font("sansserif", Font.BOLD, 14));

		//campi con i valori predefiniti
		tfW = new JTextField("10", 6);
		tfAlpha = new JTextField("0.05", 6);
		tfIterRefine = new JTextField("10", 6);
		tfOverlap = new JTextField("0.3", 6);
		String[] etichette = {"W", "Alpha", "IterRefine", "Max_Avg_Overlap"};
		JTextField[] campi = {tfW, tfAlpha, tfIterRefine, tfOverlap};

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		c.fill = GridBagConstraints.HORIZONTAL;
		for (int i = 0; i < campi.length; i++) {
			JLabel l = new JLabel(etichette[i] + " :");
			l.setFont(new Font("SansSerif", Font.BOLD, 13));
			c.gridx = 0;
			c.gridy = i;
			add(l, c);
			c.gridx = 1;
			add(campi[i], c);
		}

		b2 = new JButton("START");
		b3 = new JButton("PAUSE");
		b4 = new JButton("STOP");
		JButton[] pulsanti = {b2, b3, b4};
		JPanel pulsantiera = new JPanel(); //i tre pulsanti su una riga
		for (int i = 0; i < pulsanti.length; i++) {
			pulsanti[i].setBorder(new BevelBorder(BevelBorder.RAISED));
			pulsanti[i].setFont(new Font("SansSerif", Font.BOLD, 14));
			pulsanti[i].setEnabled(false); //avvio abilitato da ListPanel con almeno due strutture, pausa e stop durante l'allineamento
			pulsanti[i].addActionListener(this);
			pulsanti[i].setPreferredSize(new Dimension(85, 30));
			pulsantiera.add(pulsanti[i]);
		}
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 2;
		add(pulsantiera, c);

		progresso = new JProgressBar(0, 8000);
		progresso.setStringPainted(true);
		c.gridy = 5;
		add(progresso, c);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == b2) avvia();
		if (e.getSource() == b3) { //pausa o ripresa
			// Each click toggles the state; entering pause needs no wake-up, only leaving it does.
			sospeso = !sospeso;
			b3.setText(sospeso ? "RESUME" : "PAUSE");
			if (!sospeso) riprendi();
		}
		if (e.getSource() == b4) { //stop: una pausa in corso viene tolta perché il thread raggiunga il controllo di stop
			interrotto = true;
			sospeso = false;
			b3.setEnabled(false);
			b4.setEnabled(false);
			riprendi();
		}
	}

	//risveglia l'allineamento in attesa su se stesso
	private void riprendi() {
		// Never reached with a null proposta, because PAUSE and STOP are enabled only after avvia
		// has assigned it. Holding the monitor is required by notifyAll, which otherwise throws
		// IllegalMonitorStateException.
		synchronized (proposta) {
			proposta.notifyAll();
		}
	}

	//legge i parametri e avvia l'allineamento su un thread separato
	private void avvia() {
		int w, iterRefine;
		double alpha, overlap;
		try {
			w = Integer.parseInt(tfW.getText().trim());
			alpha = Double.parseDouble(tfAlpha.getText().trim());
			iterRefine = Integer.parseInt(tfIterRefine.getText().trim());
			overlap = Double.parseDouble(tfOverlap.getText().trim());
		} catch (NumberFormatException ex) {
			log.aggiornalog(" Wrong parameters! W and IterRefine must be integers, Alpha and Max_Avg_Overlap numbers.\n");
			return;
		}
		// Written as !(alpha > 0) so that NaN, which parseDouble accepts, is refused as well.
		if (!(alpha > 0)) { //con Alpha non positivo il numero di iterazioni di Gibbs non termina
			log.aggiornalog(" Wrong parameters! Alpha must be greater than 0.\n");
			return;
		}
		dir = listPanel.getPdbDir();
		pta.svuotaTabella(); //le righe dell'allineamento precedente restano senza dati: Proposal svuota le liste statiche
		//una copia: gli allineamenti mostrati restano legati ai file allineati anche se la lista delle strutture cambia
		proposta = new Proposal(new ArrayList<File>(listPanel.getPdbList()), w, alpha, iterRefine, overlap, listPanel, this, pta);
		// The flags are cleared before the thread starts, so a stop left over from the previous
		// run cannot end this one.
		sospeso = false;
		interrotto = false;
		b2.setEnabled(false);
		b3.setText("PAUSE");
		b3.setEnabled(true);
		b4.setEnabled(true);
		// A final local, so the thread keeps running this Proposal even if proposta is later
		// replaced by another START.
		final Proposal p = proposta;
		new Thread(new Runnable() {
			public void run() {
				try {
					p.run(log);
				} catch (Exception ex) {
					log.aggiornalog(" Error during the alignment: " + ex + "\n");
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() { //pannello pronto per un nuovo allineamento
						b3.setText("PAUSE");
						b3.setEnabled(false);
						b4.setEnabled(false);
						// START comes back only if ListPanel still holds at least two structures,
						// since the list may have changed during the run.
						b2.setEnabled(listPanel.getPdbList().size() > 1);
					}
				});
			}
		}).start();
	}

	public JButton getb2() {
		return b2;
	}

	public boolean getsospeso() {
		return sospeso;
	}

	public boolean getinterrotto() {
		return interrotto;
	}

	public void setProgresso(int n) {
		progresso.setValue(n);
	}
}
