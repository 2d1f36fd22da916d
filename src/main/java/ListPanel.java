import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/*la classe ListPanel è un JPanel costituito da pulsanti di caricamento, cancellazione,
 * visualizzazione 3D e chiusura delle viste 3D, e da una JList. Tutti questi componenti servono
 * per la gestione della lista delle strutture coinvolte nel processo di analisi*/
public class ListPanel extends JPanel implements ActionListener, ItemListener, ListSelectionListener, MouseListener{
	
	/**
	 * Titled outer border of the panel; its font is set only after it has been applied to the
	 * panel.
	 */
	private TitledBorder titolo; //bordo esterno al pannello con etichetta di titolo
	private JButton b1, b2 ,b3, b4, b5; //Pulsanti di caricamento, cancellazione, visualizzazione 3D (singola e multipla) e chiusura finestre 3D
	private Icon icona, icona2, icona3, icona4, iconaEsci; //icone dei pulsanti
	private JScrollPane spPdb; //pannello di scorrimento per elenco
	/**
	 * Names actually shown in the list. A name is loaded only if it is not already here, so each
	 * name appears at most once.
	 */
	private Vector<String> nomiPdbCaricati =new Vector<String>(); //array che contiene i nomi delle strutture caricate, usato per la ricerca
	/**
	 * Every distinct file name seen across all loads. Loading only considers names that are not
	 * yet in nomiPdbCaricati.
	 */
	private Vector<String> nomiPdbSup=new Vector<String>();; //array di supporto che contiene i nomi delle strutture caricate
	/**
	 * The 3D view code reads this vector at the list's selected positions, so its order has to
	 * follow the displayed order.
	 */
	private Vector<File> pdbCaricati =new Vector<File>(); //array che contiene i File delle strutture caricate, usato per la ricerca
	private Vector<File> pdbSup=new Vector <File>(); //array di supporto che contiene i File delle strutture caricate
	/**
	 * Replaced by the chooser's own array on every load, so the initial length of 200 never limits
	 * a selection.
	 */
	private File[] listaFiles= new File[200]; //array usato in caricamento per memorizzare i file selezionati
	/**
	 * Grows with every load; a file whose name is already loaded is not added again. Its size
	 * decides whether the parameters panel button is enabled.
	 */
	private ArrayList<File> listaPdb = new ArrayList<File>(); //array che contiene i path dei file .pdb selezionati
	private String pdbDir; //stringa in cui è memorizzata la directory dei file .pdb caricati
	/**
	 * Static, so it is shared by every ListPanel instance.
	 */
	public static String structDir; //directory dell'ultimo caricamento
	/**
	 * Static and shared. Each directory is stored once, in the order it was first loaded from.
	 */
	public static Vector<String> percorsi= new Vector<String>(); //directory da cui sono state caricate strutture
	/**
	 * Must be true before each candidate is checked. The duplicate loop sets it to false and
	 * resets it afterwards.
	 */
	private boolean assente =true; 
	private JList<String> elencoPdb; //lista in cui sono inseriti i nomi delle strutture caricate
	private SortedListModel modelloPdb=new SortedListModel(); //ListModel interno alla JList che contiene gli elementi nomiPdb
	private CtrlSelDefaultListSelectionModel lsmPdb;  //ListSelectionMOdel generato appositamente per gestione multipla lista 
	private ParametersPanel pb2; //riferimento all'oggetto di tipo ParametersPanel contenuto nel pannello impostazioni parametri
	private LogPanel log; //riferimento all'oggetto di tipo LogPanel contenuto nel pannello log
	private TableAlignPanel pta; //riferimento all'oggetto di tipo TableAlignPanel contenuto nel pannello tabella allineamenti
	private ArrayList<Visual3D> frameVisuale= new ArrayList<Visual3D>(); //lista di riferimento ai visualizzatori 3D
	private ArrayList<Visual3D[]> framesVisuali= new ArrayList<Visual3D[]>(); //lista di riferimento ai visualizzatori 3D aperti in gruppo
	private ArrayList<Visual3D2> frameMultivisuale= new ArrayList<Visual3D2>(); //lista di riferimento ai visualizzatori multistruttura 3D 
	private int ultimaSelezione=-1; //riferimento alla posizione dell'ultimo nodo odella JList ad essere stato selezionato (-1: nessuno)
	/**
	 * Counts single-structure windows. Multi-structure windows are counted separately in
	 * numVisuali2.
	 */
	private int numVisuali=0; //variabili usate come auto-contatore per conteggiare le viste 3D aperte
	private int numVisuali2=0; 
	/**
	 * maxVis3D limits single-structure windows. maxVis3D2 limits multi-structure windows, and
	 * maxSing3D2 limits the structures shown in one such window.
	 */
	private final int maxVis3D=100; //costanti usate per imporre il numero massimo viste 3D che è possibile aprire
	private final int maxVis3D2=100;
	private final int maxSing3D2=100;
	private int numPdb=0; //variabile usata come auto-contatore
	private final int maxPdb=100; //costante usata per imporre il numero massimo di strutture che è possibile caricare in ListPanel
	
	//costruttore che riceve in ingresso i riferimenti della classe LogPanel e TableAlignPanel precedentemente istanziati
	public ListPanel(LogPanel log, TableAlignPanel pta){
	
		this.log=log; //assegnazione dei riferimenti in ingresso ai membri della classe
		this.pta=pta;
		
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 15)); //layout per disposizione di pulsanti e lista
		
		//inizializzazioni di icone e titolo per bordo e pulsanti
		titolo=new TitledBorder(BorderFactory.createLineBorder(new Color(0,51,127), 3),"<html><u> STRUCTURES LIST</u></html>",TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION);
		icona= new ImageIcon("Icons/carica.png");
		icona2=new ImageIcon("Icons/elimina.png");
		icona3=new ImageIcon("Icons/visuale.png");
		icona4=new ImageIcon("Icons/svuota.png");
		iconaEsci=new ImageIcon("Icons/esci.png");
		//inizializzazioni dei componenti di pannello
		b1=new JButton("LOAD", icona);
		b2=new JButton("DELETE", icona2);
		b3=new JButton("VIEW 3D", icona3);
		b4=new JButton("CLOSE 3D", iconaEsci);
		b5=new JButton("DELETE ALL", icona4);
		elencoPdb=new JList<String>(modelloPdb); //il modello modelloPdb, dichiarato come membro della classe, viene assegnato alla lista
		lsmPdb=new CtrlSelDefaultListSelectionModel(true); //generazione di un oggetto di tipo CtrlSelDefaultListSelectionModel
		spPdb=new JScrollPane(elencoPdb); //la lista viene inserita in un pannello di scorrimento
		pb2=new ParametersPanel(log, this, pta); //generazione di un oggetto ParametersPanel passando i riferimenti dei pannelli log: tableanlignPanel, listPanel
		
		// The selection listener is added to lsmPdb itself, so it only sees list selections while
		// this model stays installed.
		elencoPdb.setSelectionModel(lsmPdb); //il ListSelectionModel della lista viene sostituito con lsmPdb, creato ad hoc dallo sviluppatore
		b1.setBorder(new BevelBorder(BevelBorder.RAISED)); //settaggio del bordo dei pulsanti
		b2.setBorder(new BevelBorder(BevelBorder.RAISED));
		b3.setBorder(new BevelBorder(BevelBorder.RAISED));
		b4.setBorder(new BevelBorder(BevelBorder.RAISED));
		b5.setBorder(new BevelBorder(BevelBorder.RAISED));
	
		
		elencoPdb.setBackground(new Color(230,240,230)); //settaggio colore di sfondo della lista
		elencoPdb.setBorder(new BevelBorder(BevelBorder.LOWERED)); //settaggio bordo della lista
		b1.setPreferredSize(new Dimension(130, 40)); //settaggio dimensione dei pulsanti
		b2.setPreferredSize(new Dimension(130, 40));
		b3.setPreferredSize(new Dimension(130, 40));
		b4.setPreferredSize(new Dimension(130, 40));
		b5.setPreferredSize(new Dimension(130, 40));
		b1.setMargin(new Insets(5,5,5,5)); //settaggio posizione label rispetto ai bordi del pulsante
		b2.setMargin(new Insets(5,5,5,5));
		b3.setMargin(new Insets(0,0,0,0));
		b4.setMargin(new Insets(0,0,0,0));
		// Until something is selected there is nothing to delete or view. valueChanged turns these
		// buttons on and off afterwards.
		b2.setEnabled(false); //il pulsante di cancellazione selezionati viene disabilitato
		b3.setEnabled(false); //per default il pulsante non è abilitato dato che nella lista non è stata caricata nessuna struttura e ne selezionata alcuna
		b4.setEnabled(false); //abilitato solo quando uno o più visualizzatori 3D vengono aperti
		b5.setEnabled(false); //il pulsante non è abilitato dato che nella lista non è stata caricata nessuna struttura
		b1.setFont(new Font("SansSerif", Font.BOLD, 14)); //settaggio font dei pulsanti a grassetto con dimensione 14 punti 
		b2.setFont(new Font("SansSerif", Font.BOLD, 14));
		b3.setFont(new Font("SansSerif", Font.BOLD, 14));
		b4.setFont(new Font("SansSerif", Font.BOLD, 14));
		b5.setFont(new Font("SansSerif", Font.BOLD, 14));
		elencoPdb.setFont(new Font("sansserif", Font.BOLD, 13)); //settaggio font della lista di strutture
		elencoPdb.setFixedCellWidth(120); //settaggio dimensione elementi della lista
		elencoPdb.setVisibleRowCount(14); //settaggio dimensione finestra della lista
		spPdb.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER); //pannello di scorrimento senza scroller orizzontale
		
		//inserimento nel pannello dei componenti realizzati: pulsanti e lista
		add(b1);
		add(b2);
		add(b3);
		add(b4);
		add(spPdb);
		add(b5);
		setBorder(titolo); //aggiunta del bordo con titolo al pannello
		titolo.setTitleFont(new Font("sansserif", Font.BOLD, 14)); //settaggio fonte titolo bordo pannello
		
	
		b1.addActionListener(this); //aggiunta ascoltatori
		b2.addActionListener(this);
		b3.addActionListener(this);
		b4.addActionListener(this);
		b5.addActionListener(this);
		lsmPdb.addListSelectionListener(this);
		elencoPdb.addMouseListener(this);
		
	}
	
	/**
	 * The cast assumes only JButtons send events here; b1 to b5 are the only action sources
	 * registered.
	 */
	public void actionPerformed(ActionEvent e) { //Override del metodo di interfaccia Action Listener
		
		JButton btmp = (JButton)e.getSource(); //il componente sorgente che ha scatenato l'evento viene castato in JButton
		
	//CONTROLLO DI QUALE PULSANTE SIA IL COMPONENTE SORGENTE PREMUTO
		
		if(btmp==b1) { //evento caricamento pdb
			
			JFileChooser jfc = new JFileChooser(new File(".")); //apertura finestra di selezione dei file 
			jfc.setDialogTitle(" Loading one or more PDB structures"); //titolo della finestra di selezione file
			jfc.setMultiSelectionEnabled(true); //abilitazione selezione multipla file
			//settaggio filtro selezione file
			FileNameExtensionFilter filtro = new FileNameExtensionFilter("pdb", "pdb");
			jfc.setFileFilter(filtro);
			jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			jfc.setAcceptAllFileFilterUsed(false);
			// Makes the chooser's first text field read-only, so files can only be picked, not
			// typed.
			notEditableTF(jfc); 
			
			if (jfc.showOpenDialog(this) == JFileChooser.CANCEL_OPTION) return; // operazione di cancellazione solocitata dall'utente
		
			listaFiles=jfc.getSelectedFiles(); //ottiene un array dei file selezionati
			// Sets to null, in place, every entry that has no line starting with "ATOM". The copy
			// loop below skips those nulls.
			checkFileContent(listaFiles); //il metodo serve per controllare se il file seleionato è correttamente formato
			
		    structDir=jfc.getSelectedFiles()[0].getParent(); //directory dei file appena selezionati
		    if(!percorsi.contains(structDir)) { //la directory viene memorizzata una sola volta
		    	percorsi.add(structDir);
		    }
			
			
			// This checks the size of one selection, not the running total. For example, selecting
			// exactly 100 files is refused even when none are loaded yet.
			if(listaFiles.length>=maxPdb) { //il numero di file nella lista è maggiore rispetto al numero massimo di strutture caricabili
				log.aggiornalog(" Too many PDBs selected!  The maximum number of loadable structures is "+maxPdb+".\n");
				return; //operazione di caricamento annullata
			}
		
			for(int i=0; i<listaFiles.length; i++){
				if (listaFiles[i]!=null && !nomiPdbCaricati.contains(listaFiles[i].getName())) //un nome già caricato non viene aggiunto di nuovo
					listaPdb.add(listaFiles[i]); //la lista dei files selezionati viene caricata nella lista dei path dei file selezionati
			}
			
			// listaPdb keeps its first entry across loads, so this is the directory of the first
			// file ever loaded, not the latest.
			if(listaPdb.size()>0) pdbDir=listaPdb.get(0).getParent(); //memorizzazione del path della directory dei files .pdb caricati
				
			
				//loop di ricerca di file .pdb che saranno caricati
				for(int i=0; i<listaPdb.size(); i++){
					// Duplicates are detected by file name only. Two files with the same name in
					// different directories count as one, and the first one seen is kept.
					for(int j=0; j<nomiPdbSup.size(); j++){ //scorrimento del vettore di appoggio dei path caricati
						if(nomiPdbSup.elementAt(j) .equals (listaPdb.get(i).getName())) //viene controllato se ogni path caricato è già presente nella lista
							assente=false; //se è già presente assente==false
					}
				
			
					if(assente) { //assente==true
						nomiPdbSup.add(listaPdb.get(i).getName()); //viene aggiunto il path nel vettore i supporto
						pdbSup.add(listaPdb.get(i));
						
					}	
				
					assente=true; //assente viene rinizializzato
				}
			
			
			//aggiunta delle strutture selezionate e caricabili su lista e log panel
			for(int i=0; i<nomiPdbSup.size(); i++){
				// Only new names are added. Names already loaded are skipped without a message.
				if(!(nomiPdbCaricati.contains(nomiPdbSup.elementAt(i)))){
					
					//il numero massimo di strutture caricabili è stato superato
					if(numPdb>=maxPdb)
					{
						log.aggiornalog(" Max number of loadable PDB structures reached ("+maxPdb+")! Please remove some structures from the list before going on.\n");
						
						//se è stato raggiunto il numero massimo di strutture caricabili cancella le strutture aggiunte in più nelle liste di supporto e dei file selezionati
						if(nomiPdbCaricati.size()==maxPdb)
						{
							for(int j=0; j<nomiPdbSup.size(); j++)
								if(!(nomiPdbCaricati.contains(nomiPdbSup.elementAt(j))))
									nomiPdbSup.removeElementAt(j--);
							
							for(int j=0; j<pdbSup.size(); j++)
								if(!(pdbCaricati.contains(pdbSup.elementAt(j))))
									pdbSup.removeElementAt(j--);
							
							for(int j=0; j<listaPdb.size(); j++)
								if(!(pdbCaricati.contains(listaPdb.get(j))))
									listaPdb.remove(j--);
						}
					
					break; //le strutture restanti non vengono caricate; le liste vengono comunque riordinate
				}
					
					//viene aggiunta ogni struttura che ha superato i controlli di caricabilità
					nomiPdbCaricati.add(nomiPdbSup.elementAt(i)); 
					pdbCaricati.add(pdbSup.elementAt(i));
					modelloPdb.add(nomiPdbSup.elementAt(i));
					log.aggiornalog(" Loaded PDB structure " +nomiPdbSup.elementAt(i)+".\n");
					numPdb++;
					b5.setEnabled(true); //il pulsante di cancellazione di tutte le strutture viene abilitato
					}
			}
			
			// The File vectors sort by file name, so they stay index-aligned with the names and the
			// list rows.
			Collections.sort(pdbCaricati, (f1, f2) -> f1.getName().compareTo(f2.getName())); //riordino in ordine alfabetico delle strutture
			Collections.sort(nomiPdbCaricati); //riordino in ordine alfabetico dei nomi delle strutture
			Collections.sort(pdbSup, (f1, f2) -> f1.getName().compareTo(f2.getName()));
			Collections.sort(nomiPdbSup);		
			
			// Counts the chosen files that were loaded.
			if(listaPdb.size()>1){ //se sono state caricate almeno due strutture, viene abilitato il pulsante 
				pb2.getb2().setEnabled(true);                       //generaNomiProteine sul pannello sottostante
			}
		}
		
		
		if(btmp==b2) // evento cancellazione strutture
		{
			// Indices are in ascending order.
			int[] indici=elencoPdb.getSelectedIndices(); //estrazione della lista degli indici sulla lista di elementi da rimuovere
					
			for(int i=0; i<indici.length; i++){
				// Logged before anything is removed, while the positions still point at the
				// selected rows.
				log.aggiornalog(" Removed PDB structure " +modelloPdb.getElementAt(indici[i])+".\n"); //scrittura sul log delle strutture rimosse
			}
			
			// Removal runs from the highest index down, so removing a row does not shift the
			// positions still to be processed.
			for(int i=indici.length-1; i>-1; i--) {  
				for (int j=0; j<listaPdb.size(); j++) //il file della riga indici[i] viene cancellato dalla lista dei pdb caricabili
					if (listaPdb.get(j).getName().equals(modelloPdb.getElementAt(indici[i])))
						listaPdb.remove(j--);
				nomiPdbSup.remove(modelloPdb.getElementAt(indici[i]));
				nomiPdbCaricati.remove(modelloPdb.getElementAt(indici[i])); //l'elemento in posizione indici[i] viene cancellato dalle liste dei nomi
				for (int j=0; j<pdbSup.size(); j++)
					if (pdbSup.elementAt(j).getName().equals(modelloPdb.getElementAt(indici[i]))) 
						pdbSup.removeElementAt(j);
				
				for (int j=0; j<pdbCaricati.size(); j++)
					if (pdbCaricati.elementAt(j).getName().equals(modelloPdb.getElementAt(indici[i]))) 
						pdbCaricati.removeElementAt(j);
				
				// Removed from the model last, because the lines above read the name at this
				// position.
				modelloPdb.removeElement(modelloPdb.getElementAt(indici[i])); //l'elemento in posizione indici[i] viene cancellato dalla lista
				numPdb--;
				// numPdb counts model rows, so zero means the list is empty.
				if(numPdb==0) //se e vuota viene disattivato il pulsante di cancellazione
					b5.setEnabled(false);		
			}
		
			if(listaPdb.size()==0){ //se la lista dei path caricabili è vuota viene disattivato pulsante b2 che cancella strutture coinvolte
				b2.setEnabled(false);
				b3.setEnabled(false);
				}
			
			
			if(listaPdb.size()<2){ //se restano meno di due PDB, il pulsante generaNomiProt viene disabilitato
				pb2.getb2().setEnabled(false);
			}
			ultimaSelezione=-1; //la riga cancellata non è più l'ultima selezionata
			
		}
		
		
		if(btmp==b3) //evento visualizzazione 3D strutture
		{	
			int[] indici=elencoPdb.getSelectedIndices();
			if (indici.length==1){ //si aprirà un visualizzatore per una singola struttura
				if(numVisuali>maxVis3D)
				{	
					log.aggiornalog(" Cannot open more than "+maxVis3D+"at the same time! Please close one or more 3D views before going on.\n");
					return; //non viene eseguita l'operazione
				}
				else
				{
					// The name comes from the model and the File from pdbCaricati at the same
					// position.
					Visual3D direttore =new Visual3D(modelloPdb.getElementAt(indici[0]), pdbCaricati.elementAt(indici[0]), log, this); //creazione del 3D
					log.aggiornalog(" PDB structure " +pdbCaricati.elementAt(indici[0]).getName()+ " viewed in 3D.\n");
					b4.setEnabled(true);
					frameVisuale.add(direttore); //aggiunta del riferimento nella lista dei visualizzatori 3D
					numVisuali++;
				}
			}
			
			else if(indici.length>1){ //se sono state selezionate due o più strutture
				
				Object[] options = {"In separate windows",  //impostazione delle opzioni da mostrare sulla finestra di dialogo                               
                "In a single window",
                "Cancel"};
                
				// Returns the index of the chosen option, or -1 when the dialog is closed without
				// a choice.
				int n = JOptionPane.showOptionDialog(null, "View the selected structures...", "View options",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				options,
				"");
				
				switch (n){
				
					case 0: { //viene aperta una finestra singola per ogni struttura selezionata
								
								// Rejects the whole group before any window opens if it alone
								// exceeds the limit.
								if(indici.length>maxVis3D)
								{
									log.aggiornalog(" Cannot open more than "+maxVis3D+" at the same time! Please select no more than "+maxVis3D+" PDBs for visualization.\n");
									return; //non viene eseguita l'operazione
								}
								Visual3D [] direttori = new Visual3D [indici.length]; 
								for(int j=0; j<indici.length; j++) { //generazione dei visualizzatori
									{
										// Also checks the running count of open windows, so
										// opening can stop part way through the group.
										if(numVisuali >= maxVis3D){
											log.aggiornalog(" Cannot open more than "+maxVis3D+" at the same time! Please select no more than "+maxVis3D+" PDBs for visualization.\n");
											return; //non viene eseguita l'operazione
										}
										else{
											Visual3D direttore =new Visual3D(modelloPdb.getElementAt(indici[j]), pdbCaricati.elementAt(indici[j]), log, this); 
											log.aggiornalog(" Structure " +pdbCaricati.elementAt(indici[j]).getName()+ " viewed in 3D.\n");
											direttori[j]= direttore;//memorizzazione del riferimento al visualizzatore
											numVisuali++; //incrementazione del contatore delle viste 3D aperte
										}
									}
								}
							b4.setEnabled(true);
							framesVisuali.add(direttori); //aggiunta del gruppo di visualizzatori alla lista
		                }
                
					break;
                
					case 1: { //opzione di visualizzazione di differenti strutture in un'unica finestra
								
								// maxSing3D2 limits the structures in this one window. numVisuali2
								// limits how many such windows are open.
								if(indici.length>maxSing3D2) //se gli indici selezionati sono maggiori del numero massimo ammesso per finestra l'operazione viene bloccata
								{
									log.aggiornalog(" Cannot open more than "+maxSing3D2+" structures in a single frame!\n");
									return; //non viene eseguita l'operazione
								}
                        
						if(numVisuali2>=maxVis3D2) //numVisuali2 verifica non ne siano state caricate troppe in precedenza, maggiori di quelle concesse
						{
							log.aggiornalog(" Cannot open more than "+maxVis3D2+" structures in a single frame!\n");
							return; //operazione bloccata dal limite per molteplicità visualizzazioni 3D di strutture
						}
						else{
							String [] nomiProt = new String[indici.length]; //un nome per ogni struttura selezionata
							Vector<File> fileProt = new Vector<File>(); //il file di ogni struttura selezionata, nello stesso ordine
							for(int j=0; j<indici.length; j++){
								nomiProt[j] = modelloPdb.getElementAt(indici[j]); //il nome della struttura selezionata viene copiato dal modello della lista
								fileProt.add(pdbCaricati.elementAt(indici[j]));
								log.aggiornalog(" PDB structure " +nomiProt[j]+ " viewed in 3D.\n");
                            }
                        
							// Gets the names and the files of the selected structures, index-aligned.
							Visual3D2 multivisuale = new Visual3D2(nomiProt, fileProt, log, this); //vengono trasmessi in ingresso per creare l'oggetto i nomi delle strutture da visualizzare in un'unica finestra, ma anche i PDB e i riferimenti desiderati
                        
							b4.setEnabled(true);
							frameMultivisuale.add(multivisuale); //infine aggiunge il multivisuale alla lista dei multivisuali
							numVisuali2++;
						}
                    
					}
                
                break;
					case 2: return; //BOTTONE CANCEL
            
					case JOptionPane.CLOSED_OPTION: return; //DIALOG CHIUSO NELLA XCROSS
            
			}
			
		}
		}

//se si desidera chiudere le finestre di visualizzazione
if(btmp==b4)	{					
							
							if(frameVisuale!=null){ //se la lista esiste
								for(int i=0; i<frameVisuale.size(); i++){
									frameVisuale.get(i).dispose(); //vengono chiusi i visuali
								}
								frameVisuale.clear();
							}
			
							if(frameMultivisuale!=null){ //nel caso di frameMultivisuale
								for(int i=0; i<frameMultivisuale.size(); i++){
									frameMultivisuale.get(i).dispose(); //vengono chiusi i visuali
								}
								frameMultivisuale.clear();
							}
				
								for(int i=0; i<framesVisuali.size(); i++){ //nel caso di frameVisuali
									// Groups are stored only from the multi-selection path, so
									// each holds at least two windows.
									if (framesVisuali.get(i)!=null && framesVisuali.get(i).length>1){ //se il gruppo esiste e contiene più visualizzatori
										for (int j=0; j<framesVisuali.get(i).length; j++){ //ogni elemento del visualizzatore viene analizzato
											
											if(framesVisuali.get(i)[j]!=null){ //se l'elemento non è null viene chiuso
												framesVisuali.get(i)[j].dispose();
												framesVisuali.get(i)[j]=null;
											}		
										}
									
									}
								}
				
								if(framesVisuali.size()>0){ //se tutte le liste sono state analizzate viene svuotata
									framesVisuali.clear();
								}
		
		
								log.aggiornalog("All open 3D views has been closed.\n"); //viene scritta sul log l'operazione
								b4.setEnabled(false); //il pulsante di chiusura visuali viene disattivato

								
					
							
								
						
								// Every window tracked by the lists has just been disposed, so
								// both counts start again from zero.
								numVisuali=0; //i contatori vengono riportati a zero
								numVisuali2=0;
						
						
		
		
		}
	

//se si desidera cancellare tutte le strutture		
if(btmp==b5)	{				
							// The size is read once up front, because the model shrinks by one row
							// on each pass and row 0 is always the one removed.
							int dim=modelloPdb.getSize(); //la dimensione del modello degli elementi della lista viene copiata nella var. dim
			
							if(dim>0){ //se la lista non è vuota
								for(int i=0; i<dim; i++){
									//viene cancellato
									nomiPdbSup.remove(modelloPdb.getElementAt(0));
									nomiPdbCaricati.remove(modelloPdb.getElementAt(0));
									for (int j=0; j<pdbSup.size(); j++)
										if (pdbSup.elementAt(j).getName().equals(modelloPdb.getElementAt(0))) 
											pdbSup.removeElementAt(j);
									
									for (int j=0; j<pdbCaricati.size(); j++)
										if (pdbCaricati.elementAt(j).getName().equals(modelloPdb.getElementAt(0))) 
											pdbCaricati.removeElementAt(j);
									
									modelloPdb.removeElement(modelloPdb.getElementAt(0));
									// Decremented once per row, so it reaches zero when the list
									// is empty.
									numPdb--;
								}
							}
						
					
							log.aggiornalog(" All loaded structures have been removed.\n");
							b5.setEnabled(false); //il pulsante viene disabilitato
							lsmPdb.setSelectionEnabled(true); //la selezione sulla lista viene riabilitata
							elencoPdb.clearSelection(); //viene annullata la selezione sulla lista
							ultimaSelezione=-1;
							listaPdb.clear(); //la lista di file pdb viene ripulita dai percorsi caricati
							pb2.getb2().setEnabled(false); //il bottone sotto di params viene disattivato
						
		}

	}//fine actionperformed

/**
 * Required by ItemListener. Nothing in this class registers the panel as an item listener.
 */
public void itemStateChanged(ItemEvent e) { //sovrascrittura del metodo dell'interfaccia ItemListener
	
}


//METODO DI SUPPORTO USATO IN CARICAMENTO FILE
private void checkFileContent(File[] pdbFiles){
	
	boolean atomDetected=false;
	BufferedReader bf=null;
	String linea=null;
	
	for(int i=0; i<pdbFiles.length; i++){
		// If reading throws, the entry is set to null as well and the error is logged.
		try{
			bf=new BufferedReader(new FileReader(pdbFiles[i])); //creazione buffer sul file
			linea=null;
			while((linea=bf.readLine())!=null){
				if(linea.startsWith("ATOM")) atomDetected=true;
			}	
		
			if(!atomDetected){
				log.aggiornalog(" Error in loading PDB file "+pdbFiles[i].getName()+"! File format is not correct!\n");
				pdbFiles[i]=null;
			}	
			atomDetected=false; //reinizializzazione del flag
		}
		
		catch(Exception e){
			e.printStackTrace();
			log.aggiornalog(" Error in loading PDB file "+pdbFiles[i].getName()+"! File cannot be read!\n");
			pdbFiles[i]=null;
			atomDetected=false; //reinizializzazione del flag
		}
		
		finally{
			try{
				// Runs for every file, whether it passed, failed or threw.
				if(bf!=null) bf.close(); //chiusura buffer sul file
			}
			
			catch(IOException iox){
				iox.printStackTrace();
			}
		
		}
	}
}


public void valueChanged(ListSelectionEvent e) { //sovrascrittura del metodo dell'inteerfaccia ListSelectionListener
	// Ignores the intermediate events of a drag and only reacts to the final selection.
	if(!e.getValueIsAdjusting()){
		if((elencoPdb.getSelectedIndices()).length==0){
			b2.setEnabled(false);
			b3.setEnabled(false);
		}
		else {
			b2.setEnabled(true);
			b3.setEnabled(true);
		}
	}
	
}

	/**
	 * Clicking the row that was selected last clears the selection. After that getSelectedIndex is
	 * -1, so the next click on that row selects it again.
	 */
	public void mouseClicked(MouseEvent me) //sovrascritture dei metodi dell'interfaccia MouseListener
	{
		// For a non-empty list this returns the nearest row, so a click below the last row acts on
		// the last row.
		int indice = elencoPdb.locationToIndex(me.getPoint());
		if (indice!=-1)
			if (indice == ultimaSelezione) elencoPdb.clearSelection();
		ultimaSelezione = elencoPdb.getSelectedIndex();
	}

public void mouseEntered(MouseEvent e){
	
}
public void mouseExited(MouseEvent e){
	
}
public void mousePressed(MouseEvent e){
	
}
public void mouseReleased(MouseEvent e){
	
}

public JButton getb2(){
	return b2;
}

public JButton getb4(){
	return b4;
}

public JButton getb5(){
	return b5;
}

public int getNumVisuali(){
	return numVisuali;
}

public int getNumVisuali2(){
	return numVisuali2;
}

/**
 * Lowers the single-structure window count with no lower bound.
 */
public void decvisuali(){
	numVisuali--;
}

public void decvisuali2(){
	numVisuali2--;
}

/**
 * Returns the live list, so callers' changes affect this panel.
 */
public ArrayList<File> getPdbList(){
	return listaPdb;
}
/**
 * Names of the selected rows, in ascending row order. The array is empty when nothing is selected.
 */
public String[] getNomiPdb(){
	int[] indici = elencoPdb.getSelectedIndices();
	String[] nomiProt = new String[indici.length];
	if (indici!=null)
		{
		for(int i=0; i<indici.length; i++){
			nomiProt[i]=modelloPdb.getElementAt(indici[i]);
		}
		}	
	return nomiProt;
}

public ParametersPanel getParametersPanel(){
	return pb2;
}

public String getPdbDir(){
	return pdbDir;
}

public CtrlSelDefaultListSelectionModel getModelloSelezione(){
	return lsmPdb;
}

/**
 * Searches the component tree depth first and stops at the first JTextField, which it makes
 * read-only. Returns true if one was found.
 */
public boolean notEditableTF(Container container)
{
	Component[] componenti = container.getComponents();
	for (Component componente : componenti)
	{
		if (componente instanceof JTextField)
		{
			((JTextField) componente).setEditable(false);
			return true;
		}
		else if ((componente instanceof Container) && notEditableTF((Container) componente))
			return true;
	}
	return false;
	
}



}
