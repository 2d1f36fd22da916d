import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Panel that shows alignment details as read-only text in a scrolling area, framed by a titled
 * border.
 */
public class DetailsAlignPanel extends JPanel {
	private TitledBorder titolo;
	private JLabel jl1,jl2,jl3,jl4;
	private JTextArea jta;
	private JScrollPane jsp;
	private LogPanel log;
	
	public DetailsAlignPanel(LogPanel l) {
		super();//chiamo il costruttore della classe padre(JPanel)
		//attributi
		log = l;
		//bordo
		titolo=new TitledBorder(BorderFactory.createLineBorder(new Color(0,51,127),3), "<html><u> ALIGNMENT DETAILS</u></html>",TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION);
		setBorder(titolo);
		titolo.setTitleFont(new Font("sansserif", Font.BOLD, 14));
		//layout
		setLayout(new BorderLayout());
		//componenti
		jl1=new JLabel("                                                             ");
		jl2=new JLabel("                                                             ");
		jl3=new JLabel(" ");
		jl4=new JLabel(" ");
		jta=new JTextArea("");
		jsp=new JScrollPane(jta);
		jta.setEditable(false);
		jta.setBackground(new Color(230,240,230));
		jta.setFont(new Font("sansserif", Font.PLAIN,13));
		jta.setBorder(new BevelBorder(BevelBorder.LOWERED));//cambia l'aspetto al bordo
		//aggiunge i componenti al layout
		add(jl1,"North");
		add(jl2,"South");
		add(jl3,"East");
		add(jl4,"West");
		add(jsp,"Center");
		
	}
	
	public void mostraAllineamento(String s) {
		jta.setText(s);
		// Moving the dot to 0 scrolls back to the top after setText left the caret at the end.
		jta.getCaret().setDot(0);
	}
	
	public LogPanel getLog() {
		return this.log;
	}
	
	public void cancellaDettagli() {
		jta.setText(null);
	}
}
