import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Read-only log area with a button that clears it. Other panels write to it through aggiornalog.
 */
public class LogPanel extends JPanel implements ActionListener{ //log
											//pannello di log

	private TitledBorder titolo; //bordino esterno
	private JTextArea ta; //area in cui si scrivono le azioni(log)
	private JScrollPane sp; //oggetto scrolling o barra laterale
	private JButton bt; //pulsante di pulizia
	private Icon icona; //icona del pulsante
	
	public LogPanel() {
	    setLayout(new GridBagLayout());

		titolo = new TitledBorder(BorderFactory.createLineBorder(new Color(0,51,127), 3),"<html><u> LOG PANEL</u></html>",TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION);
		ta = new JTextArea(""); //area di testo inizialmente vuota
		sp= new JScrollPane(ta); //applica la barra alla finestra di testo
		icona= new ImageIcon("Icons/pulisci.png");
		bt = new JButton("CLEAN LOG", icona);
		bt.setMargin(new Insets(5,5,5,5)); //imposta la posizione del testo dei margini
		ta.setEditable(false);
		ta.setFont(new Font("sansserif", Font.PLAIN, 13)); //font dell'area di testo
		ta.setBackground(new Color(230,240,230)); //coloresfondo
		ta.setBorder(new BevelBorder(BevelBorder.LOWERED)); //rende la finestra incassata
        bt.setBorder(new BevelBorder(BevelBorder.RAISED)); //bottone sporgente
        
        GridBagConstraints gbc = new GridBagConstraints();

		// The text area row takes all the spare space and fills it both ways.
		gbc.gridx = 0; // Prima colonna
		gbc.gridy = 0; // Prima riga
		gbc.weightx = 1.0; // Peso orizzontale
		gbc.weighty = 1.0; // Peso verticale
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill=GridBagConstraints.BOTH;
		add(sp, gbc);

		gbc.gridx = 0; // Prima colonna
		gbc.gridy = 1; // Seconda riga
		gbc.weightx = 1.0; // Peso orizzontale
		// This small weight leaves the button row almost no extra height.
		gbc.weighty = 0.01; // Peso verticale
		gbc.insets=new Insets(2,0,0,0);
		gbc.anchor = GridBagConstraints.SOUTH;
		// The button stretches vertically only, keeping its preferred width.
		gbc.fill = GridBagConstraints.VERTICAL;
		add(bt, gbc);
        
	
		setBorder(titolo); //applica il bordino al pannello
		titolo.setTitleFont(new Font("sansserif", Font.BOLD, 14)); //imposta il font del titolo del pannello
        bt.setFont(new Font("sansserif", Font.BOLD, 14)); //font della scritta del bottone, grassetto
		bt.setPreferredSize(new Dimension(150,30)); //dimensioni preferibili al bottone
		
		bt.addActionListener(this); //attivazione ascoltatore azioni pulsante
		
	}
	
	public void actionPerformed(ActionEvent e) { //gestione caso di azione emessa
		
		JButton btmp = (JButton)e.getSource();
		if(btmp==bt){
			// Setting the text to null empties the area.
			ta.setText(null); //se btmp contiene l'oggetto bt allora può pulire il log
		}
		
		
	}//fine actionperformed
	
	
/**
 * Can be called from any thread. The append is queued on the event dispatch thread, so messages
 * appear in call order, after the current event has finished.
 */
public void aggiornalog(String s){ //scrive le informazioni nel log
	SwingUtilities.invokeLater( new Runnable() {
		public void run() { ta.append(s);}
	});
}
}
