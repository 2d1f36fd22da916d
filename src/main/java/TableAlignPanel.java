/*
 * Shows one row per computed alignment (an alignment label and its LRMSD) and offers three actions
 * on the selected row: 3D viewing, closing all views, and export. Selecting a row fires
 * valueChanged, which records the 1-based alignment number, enables the view and export buttons
 * and shows that alignment's details text in the shared DetailsAlignPanel. actionPerformed then
 * reads the static lists in Proposal by that same index to open viewer windows or to write a .sif
 * file and an .attrs file. Open viewer frames are kept in two lists with running counts that cap
 * how many may exist at once, and closing resets both. setDetailsAlign must be called with one
 * text per row before the user can select one.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Acts both as the listener of its own buttons and as the listener of the table's selection model,
 * so all user input reaches the two callbacks below.
 */
public class TableAlignPanel extends JPanel implements ActionListener,ListSelectionListener{
                                                          
    
     //variabili di classe  
    private TitledBorder titolo;
    /**
     * The labels holding only spaces pad the four outer border regions of the panel around the
     * central content.
     */
    private JLabel jl1, jl2, jl3, jl4, jl5, jl6;
    private JButton b1, b2,b3;
    private Icon icona, icona2,iconaEsci;
    private JTable tabella;
    private AlignTableModel modello;
    /**
     * These header strings are also the column identifiers that getColumn looks up in the
     * constructor, so renaming one here makes that lookup throw.
     */
    private Object intestazione[]= new Object[] {"Alignment","LRMSD"};
    private Object[][] dati = new Object[][] {};
    private JScrollPane jsp;
      private DetailsAlignPanel pda;
     private JPanel base, subase;
      private ListSelectionModel modelloSelezione;
       private DefaultTableCellRenderer render;
       private int numAllineamento;
       private ListPanel pb1;
       
      /**
       * Holds one array per "separate windows" request, with one frame per structure, so that
       * CLOSE VIEW can dispose them later.
       */
      private ArrayList<Visual3DA[]> framesVisualiA=new ArrayList<Visual3DA[]>();
       private ArrayList<Visual3DA2> frameMultivisualeA=new ArrayList<Visual3DA2>();
       /**
        * Running counts of open separate-window frames and single-window frames. decvisualia and
        * decvisualia2 lower them, and CLOSE VIEW resets both to zero.
        */
       private int numVisualiA=0,numVisualiA2=0;
       /**
        * This cap counts separate-window frames summed over all requests, not per alignment.
        */
       private final int maxVis3DA=20;
       /**
        * The most structures a single-window view accepts. The next constant caps how many
        * single-window views may be open together.
        */
       private final int maxVis3DA2=18;
       private final int maxSing3DA2=10;
       
       /**
        * Holds one details text per table row, in row order. valueChanged reads it by the selected
        * index.
        */
       private Vector<String> detailsAlign;
        
        
       //costruttore
       public TableAlignPanel(DetailsAlignPanel pda)
       {
            this.pda=pda;
            
           
            titolo= new TitledBorder(BorderFactory.createLineBorder(new Color (0,51,127),3), "<html><u> ALIGNMENTS LIST</u></html>",
            TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION); 
            setBorder(titolo);        
            
            titolo.setTitleFont(new Font("sansserif",Font.BOLD,14));
            this.setLayout(new BorderLayout());
            jl1=new JLabel("                                                     ");
            jl2=new JLabel("                                                     ");
            jl3=new JLabel(" ");
            jl4=new JLabel(" ");
            jl5=new JLabel("                       ");
            base=new JPanel();
            subase=new JPanel();
            base.setLayout(new BorderLayout());
            GridBagLayout gb=new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            subase.setLayout(gb);
            base.setBackground(new Color(182,200,150));   
            subase.setBackground(new Color(182,200,150));  
            icona = new ImageIcon("Icons/visuale2.png");        
            icona2 = new ImageIcon("Icons/sif.png"); 
            iconaEsci=new ImageIcon("Icons/esci.png");
            b1=new JButton("VIEW IN 3D",icona);
            b2=new JButton("CLOSE VIEW",iconaEsci);  
            b3=new JButton("EXPORT AS CONTACT MAP",icona2); 
          
           
            
            // The model starts with no rows, and rows arrive later through aggiornaTabella.
            this.modello=new AlignTableModel(dati,intestazione);
            tabella = new JTable(modello);
             render=new DefaultTableCellRenderer();
            
            b1.setFont(new Font("SansSerif", Font.BOLD, 12));
            b1.setBorder(new BevelBorder(BevelBorder.RAISED));
            b1. setMargin(new Insets(5, 5, 5, 5));  
            b1.setPreferredSize(new Dimension(150,35));  
            
            b2.setFont(new Font("SansSerif", Font.BOLD, 12));
            b2.setBorder(new BevelBorder(BevelBorder.RAISED));
            b2. setMargin(new Insets(5, 5, 5, 5));
            b2.setPreferredSize(new Dimension(150,35));
            
            b3.setFont(new Font("SansSerif", Font.BOLD, 12));
            b3.setBorder(new BevelBorder(BevelBorder.RAISED));
            b3. setMargin(new Insets(5, 5, 5, 5));
            b3.setPreferredSize(new Dimension(300,35));
            
            
          
            b1.addActionListener(this);
            b2.addActionListener(this);
            b3.addActionListener(this);
            
              // Kept in a field because valueChanged and the export code both read the selected
              // row through it.
              modelloSelezione=tabella.getSelectionModel();
              
            render.setHorizontalAlignment(SwingConstants.CENTER);
           
            tabella.getTableHeader().setBackground(new Color(182,200,150));
            tabella.getTableHeader().setFont(new Font("sansserif",Font.BOLD,14));
            tabella.setRowHeight(20); 
            tabella.setFont(new Font("sansserif",Font.PLAIN,13));
            tabella.setBackground(new Color (210,237,173));
             // These lookups go by column identifier, which here is the header text.
             tabella.getColumn("Alignment").setPreferredWidth(45);   
            tabella.getColumn("LRMSD").setPreferredWidth(42); 
            tabella.getColumn("Alignment").setCellRenderer(render);
            tabella.getColumn("LRMSD").setCellRenderer(render);
            jsp=new JScrollPane(tabella);
            jsp.getViewport().setBackground(new Color(230,240,230));          
            tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            tabella.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            tabella.setBorder(new EtchedBorder(EtchedBorder.RAISED));
            
          
          
            
           // b1 and b2 share the first row with equal weight. REMAINDER makes b2 end that row, so
           // b3 gets a row of its own, which it fills fully.
           c.fill = GridBagConstraints.BOTH;
           c.weightx=1;
           gb.setConstraints(b1, c);
           subase.add(b1); 
           c.gridwidth = GridBagConstraints.REMAINDER; 
           gb.setConstraints(b2, c);
           subase.add(b2);          
           c.weightx=0;
           gb.setConstraints(b3, c);
           subase.add(b3);          
           // All three start disabled. A row selection enables b1 and b3, and opening a view
           // enables b2.
           b1.setEnabled(false);
           b2.setEnabled(false);
           b3.setEnabled(false);
                   
                   
           base.add(subase,BorderLayout.NORTH);
           base.add(jsp,BorderLayout.CENTER);
                     
         
         
            //aggiunta nel panel
           
            this.add(jl1,BorderLayout.NORTH);
            this.add(jl2,BorderLayout.SOUTH);
            this.add(jl3,BorderLayout.EAST);
            this.add(jl4,BorderLayout.WEST);
            this.add(base,BorderLayout.CENTER);
            
            
             // Registered last, so no selection event can reach valueChanged before the buttons
             // and the table exist.
             modelloSelezione.addListSelectionListener(this);
       }
      
      
      //enable action listener
      public void actionPerformed(ActionEvent e)
      {
          
                // Both viewer modes use numAllineamento, set by the last selection. They read
                // entry numAllineamento-1 of Proposal.elencoMappings, which is indexed per
                // structure in listPdbs order.
                if(b1==e.getSource())
                {
                    
                     Vector<String> vNomi= new Vector <String>();
                    ArrayList<File> vFile=Proposal.listPdbs;
                    for(int i=0;i<vFile.size();i++)
                        vNomi.add(vFile.get(i).getName());
                 
                    // Returns the index of the chosen button, from 0 to 2, or -1 when the dialog
                    // is closed. -1 matches no branch below, so nothing opens.
                    int selected2 = JOptionPane.showOptionDialog(null,"View aligned residues...",
                                                                        "3D View options",
                                                                         JOptionPane.YES_NO_OPTION,
                                                                         JOptionPane.QUESTION_MESSAGE,
                                                                         null,
                                                                         new String [] { "In separate windows", "In a single window", "Cancel"},
                                                                        "");
                // Opens one frame per structure. The whole request is refused when there are more
                // than 20 structures. Otherwise frames are made until the running total reaches
                // 20. Example: with 12 frames already open and 10 structures, frames are made for
                // the first 8 (the count goes from 12 to 20), the ninth finds the cap, and the
                // partial array is still stored so CLOSE VIEW can dispose those 8.
                if(selected2==0){
                    //controllo
                        if(vNomi.size()<=maxVis3DA){
                       
                            Visual3DA[] visualiA =new Visual3DA[vNomi.size()];
                            for(int i=0;i<vNomi.size();i++)
                            {
                                  if(numVisualiA<maxVis3DA){
                                         visualiA[i]=new Visual3DA(vNomi.elementAt(i)+" ( Alignment "+ numAllineamento+" )",
                                                            Proposal.listPdbs.get(i), Proposal.elencoMappings.get(numAllineamento-1).get(i), pda.getLog(), this );
                                        
                                         numVisualiA++;
                                 }
                                 else{pda.getLog().aggiornalog(" Cannot render more than "+maxVis3DA+" at the same time!"+ "\n"); framesVisualiA.add(visualiA); return;}
                                  
                            }
                            
                            // Reached only when every structure got a frame.
                            pda.getLog().aggiornalog(" Alignment_"+numAllineamento+" visualized in 3D"+ "\n");
                            b2.setEnabled(true);
                            framesVisualiA.add(visualiA); 
                           
                        }
                     else{pda.getLog().aggiornalog(" Cannot render more than "+maxVis3DA+" at the same time!"+ "\n"); return;} 
                }
            
                // Opens one frame for all structures. This is allowed for at most 18 structures,
                // and only while fewer than 10 such frames are open.
                if(selected2==1){
                          if(vNomi.size()<=maxVis3DA2){
                               if(numVisualiA2<maxSing3DA2)
                                    {
                                         Visual3DA2 multivisualeA= new Visual3DA2(vNomi, numAllineamento,  Proposal.listPdbs,Proposal.elencoMappings.get(numAllineamento-1),pda.getLog(), this );
                                         pda.getLog().aggiornalog(" Alignment_" + numAllineamento+ " visualized in 3D."+ "\n");
                                         b2.setEnabled(true); 
                                         frameMultivisualeA.add(multivisualeA);  
                                         numVisualiA2++;
                                    }  
                                else{pda.getLog().aggiornalog(" Cannot render more than "+maxSing3DA2+" alignment in a single window!"+ "\n"); return;}
                            }
                          else{pda.getLog().aggiornalog(" Cannot render more than "+maxVis3DA2+" alignment in a single window!"+ "\n"); return;}
                    }
                if(selected2==2)
                    return;
      
                }
         
                // Closes every viewer opened from this panel and sets both counters back to zero,
                // so later requests again have the full caps.
                if(b2==e.getSource())
                {    
                    if(frameMultivisualeA!=null){
                       for(int i=0;i<frameMultivisualeA.size();i++)
                        {
                        frameMultivisualeA.get(i).dispose();
                         
                         }  
                        frameMultivisualeA.clear();
                    }
                    
                    for(int i=0;i<framesVisualiA.size();i++)
                    {   
                        // Arrays may hold null slots from a request that stopped at the cap. In
                        // each array of more than one element, every non-null frame is disposed
                        // and its slot cleared.
                        if(framesVisualiA.get(i)!=null)
                            if(framesVisualiA.get(i).length>1)
                            {
                               for(int j=0;j<framesVisualiA.get(i).length;j++)
                               {  if(framesVisualiA.get(i)[j]!=null)
                                   {
                                     framesVisualiA.get(i)[j].dispose();
                                     framesVisualiA.get(i)[j]=null;
                                   }
                         
                               }
                            }
                                
                    }
                     if(framesVisualiA.size()>0)
                            framesVisualiA.clear();
                     
                     pda.getLog().aggiornalog(" All 3D views of aligned structures have been closed"+ "\n" );
                     b2.setEnabled(false);
                     numVisualiA=0;
                     numVisualiA2=0;
                }
                
                 // Writes the selected alignment as edges to a .sif file and as node labels to an
                 // .attrs file. Structure names are the file names with ".pdb" removed.
                 if(b3==e.getSource())
                {
                     Vector<String> vNomi= new Vector <String>();
                    ArrayList<File> vFile=Proposal.listPdbs;
                    
                     for(int i=0;i<vFile.size();i++)
                        vNomi.add(vFile.get(i).getName());
                     
                    JFileChooser chooser = new JFileChooser (new File("."));
                    chooser.setDialogTitle ("Esport alignment in .sif format");
                    FileFilter filter = new FileNameExtensionFilter ("sif", "sif");
                    chooser.setFileFilter (filter);
                    chooser.setAcceptAllFileFilterUsed (false);
                    
                    // Cancelling this first dialog writes nothing.
                    if (chooser.showSaveDialog (this) ==JFileChooser.APPROVE_OPTION){
                          boolean cont=true; 
                          boolean check=false;
                          
                          // A final ".sif" is stripped before the suffixes are added back. For
                          // example, /x/run.sif gives /x/run.sif and /x/run.attrs, and /x/run also
                          // gives both files.
                          String path=chooser.getSelectedFile().getAbsolutePath().replaceAll("\\.sif$", "");
                          File fileSif=new File(path+".sif"); 
                          File fileAttr=new File(path+".attrs"); 
                          // Loops until the user accepts replacing an existing .sif, picks a name
                          // with no .sif yet, or cancels. Cancelling sets cont to false and skips
                          // all writing. Only the .sif file is checked, so an .attrs file with the
                          // same base name is written over without asking.
                          while(cont && fileSif.exists() && !check)
                          {   
                            check= JOptionPane.showConfirmDialog(this, " An alignment with the same name is present. Replace it?","Export alignment",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION;
                            
                             if(!check)
                             {      
                                  int op=chooser.showSaveDialog (this);
                                  if(op==JFileChooser.APPROVE_OPTION)
                                      {                                      
                                          // The new choice is named like the first one.
                                          path=chooser.getSelectedFile().getAbsolutePath().replaceAll("\\.sif$", "");
                                          fileSif=new File(path+".sif");
                                          fileAttr=new File(path+".attrs");
                                      }
                                    else{cont=false;}
                            }
                          
                           
                          }       
                          BufferedWriter outFile=null;
                          if(cont)
                          try{
                            outFile = new BufferedWriter(new FileWriter(fileSif));                         
                            // b3 is enabled only while a row is selected, so this index is at
                            // least 0 and points at that alignment's row.
                            int sele=modelloSelezione.getMinSelectionIndex();
                            
                             // Intra edges: for structure i, each pair in its list links two
                             // residues of the same structure. Example: file 1abc.pdb with pair
                             // (10, 25) writes "1abc_10 intra 1abc_25".
                             for(int i=0;i<Proposal.elencoIntras.get(sele).size();i++)
                             {
                                for(int j=0;j<Proposal.elencoIntras.get(sele).get(i).size();j++)
                                    outFile.write(vNomi.elementAt(i).replace(".pdb", "")+"_"+Proposal.elencoIntras.get(sele).get(i).get(j).get(0)+" intra "+vNomi.elementAt(i).replace(".pdb", "")+"_"+
                                                     Proposal.elencoIntras.get(sele).get(i).get(j).get(1)+"\n");
                                    
                             }
                                 
                            
                               // Inter edges: each entry holds one residue per structure in
                               // listPdbs order, and neighbouring positions k and h=k+1 are
                               // linked, so an entry of n residues gives n-1 lines. Example: entry
                               // [5, 7, 9] for structures A, B, C writes "A_5 inter B_7" and "B_7
                               // inter C_9".
                               for(int i=0;i<Proposal.elencoInters.get(sele).size();i++)
                               {
                                    for(int k=0,h=1;k<Proposal.elencoInters.get(sele).get(i).size() && h<Proposal.elencoInters.get(sele).get(i).size();k++,h++)
                                       outFile.write(vNomi.elementAt(k).replace(".pdb", "")+"_"+Proposal.elencoInters.get(sele).get(i).get(k)+" inter "+vNomi.elementAt(h).replace(".pdb", "")+"_"+Proposal.elencoInters.get(sele).get(i).get(h)+"\n");
                               }
                                    
                            outFile.close();
                            
                            // The same writer variable is reused, so the finally block closes
                            // whichever file is open if a write throws.
                            outFile = new BufferedWriter(new FileWriter(fileAttr));
                            // Writes a header line, then one "name_node = label" line per node of
                            // each structure, for example "1abc_10 = label".
                            outFile.write("Label"+" "+"\n");
                             for(int i=0;i<Proposal.elencoNodiEtichetteTot.get(sele).size();i++)
                             {
                                for(int j=0;j<Proposal.elencoNodiEtichetteTot.get(sele).get(i).size();j++)
                                    outFile.write(vNomi.elementAt(i).replace(".pdb", "")+"_"+Proposal.elencoNodiEtichetteTot.get(sele).get(i).get(j).get(0)+" = "+
                                                     Proposal.elencoNodiEtichetteTot.get(sele).get(i).get(j).get(1)+"\n");
                                    
                             }
                            outFile.close();
                            // The logged number is 1-based, matching the numbering used for the
                            // row in the viewer titles.
                            pda.getLog().aggiornalog(" Alignment_"+(sele+1)+" exported in "+ path +"\n");
                            }
                          catch(Exception ex){
                                ex.printStackTrace();
                                pda.getLog().aggiornalog(" Error in exporting Alignment_"+(modelloSelezione.getMinSelectionIndex()+1)+" in "+ path +"!\n");
                                }
                          finally{
                                try{
                                    if(outFile!=null) outFile.close();
                                }
                                catch(IOException iox){
                                    iox.printStackTrace();
                                }
                          }
                    }
                    
                }
                
      }
      
      
      
      //select an alignment
      public void valueChanged(ListSelectionEvent e){
               // The source is the table's selection model, the only model this listener is added
               // to.
               ListSelectionModel l=(ListSelectionModel)e.getSource();
               // Skips the intermediate events of a drag, so the details are updated once per
               // final selection.
               if (e.getValueIsAdjusting()) 
                   return;
               
               b1.setEnabled(!l.isSelectionEmpty());
               b3.setEnabled(!l.isSelectionEmpty());
               
               int selezioneStruct=l.getMinSelectionIndex();

               String path=ParametersPanel.dir;
                
               // -1 means no row is selected, for example after the table is emptied, so the
               // details panel is cleared.
               if (selezioneStruct==-1)
               {
                      pda.cancellaDettagli();
                   return;
                   
               }
               else{
               // Stored 1-based. The viewer code subtracts 1 to index Proposal.elencoMappings.
               numAllineamento=selezioneStruct+1;
              pda.mostraAllineamento(detailsAlign.get(selezioneStruct));
               
               }
              
          
      }
      
      
       //aggiorna la tabella
       public void aggiornaTabella(Object[] nuovo){
           // Inserting at the current row count appends the row at the end.
           this.modello.insertRow(tabella.getRowCount(), nuovo);
          
        
    }
       
       //svuota la tabella
       public void svuotaTabella(){
        // Removing rows directly from the data vector does not notify the table, so
        // fireTableDataChanged is needed for the table to redraw.
        if (this.tabella.getRowCount()>0)
        {
          this.modello.getDataVector().removeAllElements();
          this.modello.fireTableDataChanged( );
        }
    }   
       
       /**
        * Exposes the view and close buttons to code outside this panel.
        */
       public JButton getb1(){
        return this.b1;
       }
    
          public JButton getb2(){
        return this.b2;
       }
    
    /**
     * Frees one slot of the separate-window cap when a single frame goes away by itself.
     */
    public void decvisualia(){
        numVisualiA--;
    }
    
   
    /**
     * Frees one slot of the single-window cap in the same way.
     */
    public void decvisualia2(){
        numVisualiA2--;
    }
    
    

    public int getNumVisualiA() {
        return numVisualiA;
    }

    public int getNumVisualiA2() {
        return numVisualiA2;
    }

    /**
     * Must hold one text per table row, in row order, because valueChanged indexes it by the
     * selected row.
     */
    public void setDetailsAlign(Vector<String> detailsAlign) {
        this.detailsAlign = detailsAlign;
    }

    
       
}
