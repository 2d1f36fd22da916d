import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Builds a contact graph from a PDB file. Each residue becomes one node, placed at its CA atom,
 * and two residues are joined when their CA atoms lie within the cutoff.
 */
public class CMBuilder {
	//associo ad ogni codice in tre lettere dell'aminoacido il relativo codice in lettera singola - anche le modifiche
	private HashMap<String,String> mapAmino = new HashMap<String,String>();

	/**
	 * Modified residues map to the letter of their parent amino acid. A residue name missing from
	 * this map gets a null label later.
	 */
	public CMBuilder() throws Exception {
		mapAmino.put("ALA", "A");
		mapAmino.put("DDZ", "A");

		mapAmino.put("CYS", "C");
		mapAmino.put("CSD", "C");
		mapAmino.put("CSO", "C");
		mapAmino.put("CSS", "C");
		mapAmino.put("OCS", "C");

		mapAmino.put("ASP", "D");

		mapAmino.put("GLU", "E");

		mapAmino.put("PHE", "F");

		mapAmino.put("GLY", "G");

		mapAmino.put("HIS", "H");

		mapAmino.put("ILE", "I");

		mapAmino.put("LYS", "K");
		mapAmino.put("LLP", "K");

		mapAmino.put("LEU", "L");

		mapAmino.put("MET", "M");

		mapAmino.put("ASN", "N");

		mapAmino.put("PRO", "P");

		mapAmino.put("GLN", "Q");

		mapAmino.put("ARG", "R");

		mapAmino.put("SDP", "S");
		mapAmino.put("SER", "S");
		mapAmino.put("SEB", "S");
		mapAmino.put("SEP", "S");

		mapAmino.put("THR", "T");

		mapAmino.put("VAL", "V");

		mapAmino.put("TRP", "W");
		mapAmino.put("TRQ", "W");

		mapAmino.put("TYR", "Y");

		mapAmino.put("CAS", "X");
		mapAmino.put("SEC", "X");
		mapAmino.put("PHD", "X");
		mapAmino.put("UNK", "X");

	}

	public Graph buildContactMap(File file, double cutoff, Hashtable<Integer,String> nodesInfo, HashMap<Integer, double[]> coordinate) throws Exception {
		//Variabili di comodo
		String row = "";
		BufferedReader br = new BufferedReader(new FileReader(file));
		Graph g = new Graph();

		try {
			//legendo il file creo la struttura dati per la mappa di contatto 
			while((row=br.readLine())!=null) {
				//legge righe che iniziano per ATOM e che contengano i caratteri "CA" nelle colonne 13-14 (atomo di carbonio-alpha)
				if(row.startsWith("ATOM") && row.substring(13,15).equals("CA")) {
					//recupera il numero del residuo
					int idResiduo = Integer.parseInt(row.substring(22,26).trim());
					//legge il residuo se non presente nella mappa di contatto
					if(!g.nodes().containsKey(idResiduo)) {
						String aminoCharAtom = row.substring(17,20);
						g.addNode(idResiduo, mapAmino.get(aminoCharAtom));
						nodesInfo.put(idResiduo, mapAmino.get(aminoCharAtom));
						//salva le coordinate di CA
						double[] doublets = new double[3];
						// Zero-based columns 30-38, 38-46 and 46-54 hold x, y and z, each 8 characters
						// wide.
						doublets[0] = Double.parseDouble(row.substring(30,38).trim());
						doublets[1] = Double.parseDouble(row.substring(38,46).trim());
						doublets[2] = Double.parseDouble(row.substring(46,54).trim());
						coordinate.put(idResiduo,doublets);
					}
				}
			}
		} finally {
			br.close();
		}

		//per ogni coppia di nodi controlla le distanze tra gli atomi di CA e se minori del cutoff crea arco
		Integer[] idResidui = coordinate.keySet().toArray(new Integer[coordinate.size()]);
		double distanzaEuclidea = 0.0;
		for(int i = 0; i < idResidui.length; i++) {
			//partendo da i+1 si considera solo la metà superiore della matrice
			for(int j = i+1; j < idResidui.length; j++) {
				//si confrontano solo gli atomi di carbonio alpha dei due aminoacidi
				double[] coordinata1 = coordinate.get(idResidui[i]);
				double[] coordinata2 = coordinate.get(idResidui[j]);
				//calcola la distanza euclidea tra i 2 carbonio alpha
				distanzaEuclidea = 0.0;
				for(int h = 0; h < coordinata1.length; h++) {
					distanzaEuclidea += (coordinata1[h]-coordinata2[h])*(coordinata1[h]-coordinata2[h]);
				}
				distanzaEuclidea = Math.sqrt(distanzaEuclidea);
				
				// The cutoff is inclusive. For example, CAs at (0,0,0) and (3,4,0) are 5.0 apart
				// and get joined when the cutoff is 5.0.
				if(distanzaEuclidea <= cutoff)				
					g.addArc(idResidui[i], idResidui[j]);
			}
		}
		
		return g;
	}
}
