import java.awt.Dimension;
import java.awt.Graphics;
import java.io.File;
import java.util.Vector;

import javax.swing.JPanel;

import org.biojava.bio.structure.Structure;
import org.biojava.bio.structure.StructureTools;
import org.biojava.bio.structure.io.PDBFileReader;
import org.jmol.adapter.smarter.SmarterJmolAdapter;
import org.jmol.api.JmolAdapter;
import org.jmol.api.JmolViewer;

/**
 * Panel that hosts a Jmol viewer. The viewer draws into this component, and display styles are
 * sent as Jmol script strings.
 */
public class JmolPanel extends JPanel {
	private JmolViewer viewer;
	private Structure structure;
	private JmolAdapter adapter;

	public JmolPanel() {
		adapter = new SmarterJmolAdapter(); // JmolAdapter to use (SmarterJmolAdapter)
		// The viewer is bound to this panel. Painting is delegated to it in paint().
		viewer = JmolViewer.allocateViewer(this, adapter); // Jmol JmolViewer instantiation
	}

	public void loadpdb(File f) {
		try {
			structure = new PDBFileReader().getStructure(f);
			//riduce la struttura alla catena "a"
			structure = StructureTools.getReducedStructure(structure, "a");
			// The reduced structure is serialised back to PDB text, so Jmol shows only that chain,
			// not the whole file.
			viewer.openStringInline(structure.toPDB());
		} catch (Exception e) {
			// Errors are only printed, and the viewer keeps whatever it showed before.
			e.printStackTrace();
		}
	}

	public void chiudi() {
		viewer.evalString("zap;"); //chiudi
	}

	public void getfildiferro() {
		// Each style command switches every other representation off, so only one style is visible
		// at a time.
		viewer.evalString("wireframe; backbone off; spacefill off; ribbons off; strands off; cartoons off; dots off; ssbonds off; hbonds off;"); //fili di ferro
	}

	public void getscheletro() {
		viewer.evalString("wireframe off; backbone; spacefill off; ribbons off; strands off; cartoons off; dots off; ssbonds off; hbonds off;"); //scheletro
	}

	public void getriempimentospaziale() {
		viewer.evalString("wireframe off; backbone off; spacefill; ribbons off; strands off; cartoons off; dots off; ssbonds off; hbonds off;"); //riempimento spaziale
	}

	public void getnastri() {
		viewer.evalString("wireframe off; backbone off; spacefill off; ribbons; strands off; cartoons off; dots off; ssbonds off; hbonds off;"); //nastri
	}

	public void getfili() {
		viewer.evalString("wireframe off; backbone off; spacefill off; ribbons off; strands; cartoons off; dots off; ssbonds off; hbonds off;"); //fili
	}

	public void getnastri2() {
		viewer.evalString("wireframe off; backbone off; spacefill off; ribbons off; strands off; cartoons; dots off; ssbonds off; hbonds off;"); //nastri2
	}

	public void getpunti() {
		viewer.evalString("wireframe off; backbone off; spacefill off; ribbons off; strands off; cartoons off; dots; ssbonds off; hbonds off;"); //punti
	}

	public void getSsbonds() {
		viewer.evalString("wireframe off; backbone off; spacefill off; ribbons off; strands off; cartoons off; dots off; ssbonds; hbonds off;"); //S-S
	}

	public void getHbonds() {
		viewer.evalString("wireframe off; backbone off; spacefill off; ribbons off; strands off; cartoons off; dots off; ssbonds off; hbonds;"); //H-bond
	}

	public void getcpk() {
		viewer.evalString("color cpk");	//colori in funzione degli atomi, rosso ossigeno, blu azoto
	}

	public void getamino() {
		viewer.evalString("color amino"); //colori in funzione degli aminoacidi
	}

	public void getforma() {
		viewer.evalString("color shapely"); //colori in funzione delle catene multiple e singole
	}

	public void getgruppo() {
		viewer.evalString("color group"); //colori per catene e per idrofobicità/idrofilicità
	}

	public void getcatena() {
		viewer.evalString("color chain"); //colori sistema per più catene
	}

	public void getstruttura() {
		viewer.evalString("color structure"); //colori coil in rosso foglietti in giallo e helix in azzurro
	}

	public void gettemperatura() {
		viewer.evalString("color temperature"); //colori temperatura che modula colore tra rosso e blu
	}

	public void getcarica() {
		viewer.evalString("color charge");	//colori con carica pos rossa e neg blu
	}

	public void coloraResidui(Vector<Integer> residues) {
		String[] colors = {"red", "blue", "yellow", "green", "violet", "orange", "cyan", "white", "brown", "greenblue", "redorange", "magenta", "purple","pink"};
		// The first 14 residues get named colours by position, and null entries still use up their
		// slot. Later residues get an RGB value built from the index: index 20 gives [40,60,80],
		// and all components stay within 255 up to index 63.
		if(residues.size()<=colors.length){
			for(int i = 0; i < residues.size(); i++){
				if(residues.get(i) != null){
					//colora i residui di colore diverso
					viewer.evalString("select "+residues.get(i)+".ca");
					viewer.evalString("color "+colors[i]);
					viewer.evalString("label %n %r");
				}
			}
		}
		if(residues.size() > colors.length) {
			for(int i = 0; i < colors.length; i++){
				if(residues.get(i) != null) {
					//colora i residui di colore diverso
					viewer.evalString("select "+residues.get(i)+".ca");
					viewer.evalString("color "+colors[i]);
					viewer.evalString("label %n %r");
				}
			}
			for(int i = colors.length; i < residues.size(); i++) {
				if(residues.get(i) != null) {
					//dal quattordicesimo residuo in poi colora con un colore RGB calcolato dall'indice
					viewer.evalString("select "+residues.get(i)+".ca");
					viewer.evalString("color ["+(i*2)+","+(i*3)+","+(i*4)+"]"); //((0)..(255))
					viewer.evalString("label %n %r");
				}
			}
		}
	}

	public void etichetteOff() {
		// Select all protein atoms first, because "labels off" applies only to the current
		// selection.
		viewer.evalString("select protein");
		viewer.evalString("labels off");
	}

	public JmolViewer getViewer(){
		return viewer;
	}

	/**
	 * Passes the script to Jmol unchanged.
	 */
	public void executeCmd(String cmd){
		viewer.evalString(cmd);
	}

	//////////////////
	// Overridden for paint
	///////////////////

	final Dimension currentSize = new Dimension();

	@Override
	public void paint(Graphics g) {
		// One Dimension is reused on every paint, so the viewer renders at the panel's current
		// size without allocating.
		getSize(currentSize);
		viewer.renderScreenImage(g, currentSize.width, currentSize.height);
	}
}
