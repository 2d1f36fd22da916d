/*
 * Opens one JFrame per protein and shows a structure file in a JmolPanel. A Styles menu and a
 * Colors menu hold radio items, and each item calls one JmolPanel method. The frame starts in the
 * Cartoons style with Amino coloring. Closing the window logs the event and lowers the ListPanel's
 * view count, which turns off that panel's b4 button once no views of either kind remain.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Random;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

public class Visual3D extends JFrame implements ActionListener, ItemListener
     {   
        
         private JMenuBar barraDeiMenu;
         private JMenu  menu2, menu3;
           /**
            * Items 4 to 10 are the styles and items 11 to 18 the colors. Each set sits in its own
            * ButtonGroup, so exactly one item of each stays checked.
            */
           private JRadioButtonMenuItem menuItem4, menuItem5, menuItem6, menuItem7, menuItem8, menuItem9, menuItem10, menuItem11, menuItem12, menuItem13, menuItem14, menuItem15, menuItem16, menuItem17, menuItem18;
    private static File fileName; 
    private ButtonGroup radio;
    private ButtonGroup radio2;
   
    private JmolPanel pj;
    
    private LogPanel log;
    private ListPanel pb1;
    private Random r;
    private String nomeFile;
    
        
     /**
      * nomeStruct serves as the window title (without ".pdb") and as the name in the log text. The
      * file is loaded into the viewer before the frame is shown.
      */
     public Visual3D(String nomeStruct, File pathPDB, LogPanel log,ListPanel pb1){
         
        nomeFile=nomeStruct;
        this.log=log;
        this.pb1=pb1;
        //nome del frame
        this.setTitle(nomeStruct.replace(".pdb", ""));
        
        // The frame does not close by default; the listener below decides.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        
        this.addWindowListener(
			 new WindowAdapter(){
                             // JFrame applies its close operation after the window listeners run,
                             // so switching to DISPOSE_ON_CLOSE here makes this same close request
                             // dispose the frame.
                             public void windowClosing(WindowEvent e){
                               ((JFrame)(e.getSource())).setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);  
                               log.aggiornalog(" 3D view for protein "+nomeFile+" closed"+"\n");
                               pb1.decvisuali();
                               
                               // b4 is disabled only when both counts of open views on the
                               // ListPanel are zero.
                               if(pb1.getNumVisuali()==0 && pb1.getNumVisuali2()==0)
                                    pb1.getb4().setEnabled(false);}});
                                   
        
        Dimension screenD = Toolkit.getDefaultToolkit().getScreenSize();
        this.r=new Random();
        this.setMinimumSize(new Dimension(300,300));
        this.setSize(500,500);
        // x is a tenth of the screen width plus a random 0 to 499 pixels, which scatters frames
        // opened one after another. y is a fourteenth of the height. Example: on a 1920x1080
        // screen, x falls between 192 and 691 and y is 77.
        this.setLocation((int)screenD.getWidth()/10+r.nextInt(500), (int)(screenD.getHeight()/14));
        radio=new ButtonGroup();
        radio2=new ButtonGroup();
        barraDeiMenu = new JMenuBar();
        menu2 = new JMenu ("Styles");
        menu3 = new JMenu ("Colors");
        menuItem4 = new JRadioButtonMenuItem("Wireframe");
        menuItem5 = new JRadioButtonMenuItem("Backbone");
        menuItem6 = new JRadioButtonMenuItem("Spacefill");
        menuItem7 = new JRadioButtonMenuItem("Ribbons");
        menuItem8 = new JRadioButtonMenuItem("Strands");
        menuItem9 = new JRadioButtonMenuItem("Cartoons");
        menuItem10= new JRadioButtonMenuItem("Dots");
        menuItem11 = new JRadioButtonMenuItem("CPK");
        menuItem12 = new JRadioButtonMenuItem("Amino");
        menuItem13 = new JRadioButtonMenuItem("Shapely");
        menuItem14 = new JRadioButtonMenuItem("Group");
        menuItem15 = new JRadioButtonMenuItem("Chain");
        menuItem16 = new JRadioButtonMenuItem("Structure");
        menuItem17 = new JRadioButtonMenuItem("Temperature");
        menuItem18 = new JRadioButtonMenuItem("Charge");
        
        
         
         
         pj =new JmolPanel();
         
         pj.loadpdb(pathPDB);
         
       menuItem4.addActionListener(this);
       menuItem5.addActionListener(this);
       menuItem6.addActionListener(this);
       menuItem7.addActionListener(this);
       menuItem8.addActionListener(this);
       menuItem9.addActionListener(this);
       menuItem10.addActionListener(this);
       menuItem11.addActionListener(this);
       menuItem12.addActionListener(this);
       menuItem13.addActionListener(this);
       menuItem14.addActionListener(this);
       menuItem15.addActionListener(this);
       menuItem16.addActionListener(this);
       menuItem17.addActionListener(this);
       menuItem18.addActionListener(this);
        
        
                        
                        // add the items to the "Styles" and "Colors" menus and put the menu bar in the frame
        menu2.add (menuItem4); 
        menu2.add (menuItem5);
        menu2.add (menuItem6);
        menu2.add (menuItem7);
        menu2.add (menuItem8);
        menu2.add (menuItem9);
        menu2.add (menuItem10);
        menu3.add (menuItem11);
        menu3.add (menuItem12);
        menu3.add (menuItem13);
        menu3.add (menuItem14);
        menu3.add (menuItem15);
        menu3.add (menuItem16);
        menu3.add (menuItem17);
        menu3.add (menuItem18);
        
        
        radio.add(menuItem4);
        radio.add(menuItem5);
        radio.add(menuItem6);
        radio.add(menuItem7);
        radio.add(menuItem8);
        radio.add(menuItem9);
        radio.add(menuItem10); 
        // The checked items must match the calls right after them, because selecting a radio item
        // in code does not fire its action listener.
        menuItem9.setSelected(true);
        pj.getnastri2();
        radio2.add(menuItem11);
        radio2.add(menuItem12);
        radio2.add(menuItem13);
        radio2.add(menuItem14);
        radio2.add(menuItem15);
        radio2.add(menuItem16);
        radio2.add(menuItem17);
        radio2.add(menuItem18);
         menuItem12.setSelected(true);
        pj.getamino();
       
         barraDeiMenu.add (menu2);
         barraDeiMenu.add (menu3);  
         
          setJMenuBar (barraDeiMenu);
         
        this.getContentPane().add(pj);
        this.setVisible(true);
    }
    
    /**
     * Every menu item shares this listener, and only menu items are registered, so the cast holds.
     * The source is compared by identity to pick the JmolPanel call.
     */
    public void actionPerformed (ActionEvent event) {
        JMenuItem menu=(JMenuItem)event.getSource();
        if(menu==menuItem4)
            pj.getfildiferro();
        if(menu==menuItem5)
            pj.getscheletro();
         if(menu==menuItem6)
            pj.getriempimentospaziale();
          if(menu==menuItem7)
            pj.getnastri(); 
          if(menu==menuItem8)
            pj.getfili();
          if(menu==menuItem9)
            pj.getnastri2();
          if(menu==menuItem10)
            pj.getpunti();
          if(menu==menuItem11)
            pj.getcpk();
        if(menu==menuItem12)
            pj.getamino(); 
        if(menu==menuItem13)
            pj.getforma(); 
        if(menu==menuItem14)
            pj.getgruppo(); 
         if(menu==menuItem15)
            pj.getcatena(); 
        if(menu==menuItem16)
            pj.getstruttura();
        if(menu==menuItem17)
            pj.gettemperatura(); 
        if(menu==menuItem18)
            pj.getcarica(); 
        
    }
    
    public void itemStateChanged (ItemEvent event) {

    }
    
    private void checkFileName(){
        if (fileName.exists()) {
            if (fileName.canRead()) {
                if (!fileName.isFile()) {
                    JOptionPane.showMessageDialog (null, "Error opening file : input file is a directory");
                }
            }else{
                JOptionPane.showMessageDialog (null, "Error opening file : access denied");
            }
        }else{
            JOptionPane.showMessageDialog (null, "Error opening file : file does not exist");
        }
    }
}
