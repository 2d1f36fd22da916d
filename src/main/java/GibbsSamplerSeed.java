import java.util.HashMap;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * Same sampler, but each candidate is a seed: a vector of residue ids. distances[p] is keyed
 * "smallerId-largerId".
 */
public class GibbsSamplerSeed {
	private int iterControl;
	private Vector<Vector<Integer>>[] seeds;
	private Hashtable<String,Double>[] distances;
	private HashMap<String,Double> blosum;
	private Random random;

	//costruttore
	public GibbsSamplerSeed(int iterControl, Vector<Vector<Integer>>[] seeds, Hashtable<String,Double>[] distances, HashMap<String,Double> blosum) {
		this.iterControl=iterControl;
		this.seeds = seeds;
		this.distances = distances;
		this.blosum = blosum;
		this.random = new Random();
	}

	//algoritmo
	public int[] runGibbs() {
		//indice che tiene traccia delle iterazioni
		int currentIteration = 1;
		int seqIndex;
		int previousCpIndex;
		//LR
		double[] lrArray = null;
		//assegna nodi casuali
		int[] cpNodes = initialAlign();

		// The stop rule matches GibbsSamplerExtend: iterControl-1 unchanged draws in a row, and it
		// never ends if iterControl is below 1.
		while(true) {
			//estrae casualmente una sequenza per l'iterazione
			seqIndex = random.nextInt(seeds.length);
			//cpNodes[seqIndex] rappresenta per la proteina seqIndex l'indice dei vertici cp di panchina in cpNodes
			previousCpIndex = cpNodes[seqIndex];
			//calcola il likelihood ratio
			lrArray = calcolaLR(cpNodes, seqIndex);			
			//esegue la transizione
			cpNodes[seqIndex] = doTransition(seqIndex,lrArray);
			//se la transizione ha avuto effetto riinizializza il conteggio
			if(cpNodes[seqIndex] != previousCpIndex)
				currentIteration = 1;
			//altrimenti incrementa le iterazioni
			else
				currentIteration++;
			//controllo di uscita
			if(currentIteration == iterControl)
				break;
		}

		return cpNodes;
	}

	public int[] initialAlign() {
		//variabile di supporto
		int[] ret = new int[seeds.length];
		int index = 0;
		//rende casuale il punto di partenza del sampler
		for(int i = 0; i < seeds.length; i++) {
			// Each seeds[i] must be non-empty, or nextInt throws.
			index = random.nextInt(seeds[i].size());
			ret[i] = index;
		}
		return ret;
	}
	
	/**
	 * Purely geometric score. For each candidate seed, the distance between nodes z and k is
	 * compared with the distance between the same positions in every other protein's chosen seed.
	 * That seed needs at least as many nodes.
	 */
	public double[] calcolaLR(int[] clique, int currentProt) {
		//ret contiene per ogni sottografo dell'i-esima proteina il suo fitness
		double[] ret = new double[seeds[currentProt].size()];
		//variabili di supporto
		int label1I, label1J, label2I, label2J;
		double dist1, dist2;
		//inizializzo la likelihood
		for(int i = 0; i < ret.length; i++) {
			ret[i] = 1;
			Vector<Integer> h = seeds[currentProt].get(i);
			for(int j = 0; j < clique.length; j++) {
				if(j != currentProt) {
					Vector<Integer> b = seeds[j].get(clique[j]);
					for(int z = 0; z < h.size(); z++) {
						for(int k = z+1; k < h.size(); k++) {
							//recupera le distanze degli archi tra i nodi
							dist1 = 0;
							dist2 = 0;
							//le chiavi della tabella delle distanze sono ordinate in maniera crescente di ID
							label1I = h.get(z);
							label1J = h.get(k);
							// Keys put the smaller id first. For example, ids 12 and 7 look up
							// "7-12". A missing key throws on unboxing.
							if(label1I < label1J)
								dist1 = distances[currentProt].get(h.get(z)+"-"+h.get(k));
							else
								dist1 = distances[currentProt].get(h.get(k)+"-"+h.get(z));
							label2I = b.get(z);
							label2J = b.get(k);
							if(label2I < label2J)
								dist2 = distances[j].get(b.get(z)+"-"+b.get(k));
							else
								dist2 = distances[j].get(b.get(k)+"-"+b.get(z));
							//inserico il valore assoluto della diff
							ret[i] *= Math.abs(dist1-dist2);
						}
					}
				}
			}
			//inverte il prodotto delle distanze dell'i-esimo sottografo per ottenere il fitness
			ret[i] = 1/(ret[i]);
		}
		//normalizza il likelihood ratio
		double normLR = 0;
		//normalizza la likelihood e prende il fitness di i-esimo sottografo
		for(int i = 0; i < ret.length; i++) {
			normLR+=ret[i];
		}
		for(int i = 0; i < ret.length; i++) {
			ret[i] /= normLR;
		}
		return ret;
	}

	public int doTransition(int seqIndex, double[] lrArray) {
		int ret = 0;
		//coda della distribuzione
		double resto = 0;
		//controllo sull'uscita dal for
		boolean found = false;
		//genera l'uniforme tra 0 e 1 che ci consente di pescare la likelihood corrispondente
		resto = random.nextDouble();
		// Roulette draw over the normalised values. If rounding never takes the running value
		// below 0, index 0 is returned.
		for(int i = 0; i < lrArray.length && !found; i++) {
			resto -= lrArray[i];
			if(resto < 0) {
				found = true;
				ret = i;
			}
		}
		return ret;
	}
}
