import java.util.HashMap;
import java.util.Hashtable;
import java.util.Random;

/**
 * Gibbs sampler that picks one residue index per protein. ids[p] lists residue ids, labels[p] maps
 * each id to its letter, adiacDistances[p][j] is a vector for residue j, and blosum is keyed
 * "X-Y".
 */
public class GibbsSamplerExtend {
	//attributi
	private int iterControl;
	private int[][] ids;
	private Hashtable<Integer,String>[] labels;  
	private double[][][] adiacDistances;
	private HashMap<String,Double> blosum;
	private Random random;

	//costruttore
	public GibbsSamplerExtend(int iterControl, int[][] ids, Hashtable<Integer,String>[] labels, double[][][] adiacDistances, HashMap<String,Double> blosum) {
		this.iterControl=iterControl;
		this.ids = ids;
		this.labels = labels;
		this.adiacDistances = adiacDistances;
		this.blosum = blosum;
		random=new Random();
	}

	//algoritmo
	public int[] runGibbs() {
		//indice che tiene traccia delle iterazioni
		int currentIteration = 1;
		int seqIndex;
		int previousCpIndex;
		//LR
		double[] lrArray;
		//assegna nodi casuali
		int[] cpNodes = initialAlign();

		// The loop ends once the counter reaches iterControl. Any change resets the counter to 1,
		// so it needs iterControl-1 unchanged draws in a row. With iterControl below 1 it never
		// ends.
		while(true) {
			//estrae casualmente una sequenza per l'iterazione
			seqIndex = random.nextInt(labels.length);
			//cpNodes[seqIndex] rappresenta per la proteina seqIndex il vertice cp di panchina in cpNodes==>cpNodes[seqIndex]=indice del residuo cp della seqIndex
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
	
	/**
	 * Returns positions into ids[i], not residue ids. Each ids[i] must be non-empty, or nextInt
	 * throws.
	 */
	public int[] initialAlign() {
		//variabile di supporto
		int[] ret = new int[ids.length];
		int index = 0;
		//rende casuale il punto di partenza del sampler
		for(int i = 0; i < ids.length; i++) {
			index = random.nextInt(ids[i].length);
			ret[i] = index;
		}
		return ret;
	}

	/**
	 * Returns one probability per position of ids[seqIndex], summing to 1. Each is the product of
	 * blosum scores against the other proteins' chosen residues, divided by the product of
	 * absolute distance differences.
	 */
	public double[] calcolaLR(int[] cpNodes, int seqIndex) {
		//ret contiene per ogni residuo del grafo back il suo L/R, cioè la likelihood
		double[] ret = new double[ids[seqIndex].length];
		//vettore con il prodotto delle distanze
		double[] distanza = new double[ids[seqIndex].length];
		//variabili di supporto
		int idGraphBack = 0;
		int idGraphSeq = 0;
		double normLR = 0;
		//NB: i residui del grafo sono ordinati in base al numero ID
		for(int j = 0; j < ids[seqIndex].length; j++) {
			//inizializzo la sua likelihood
			ret[j] = 1;
			distanza[j] = 1;
			//per ogni grafo back
			for(int i = 0; i < labels.length; i++) {
				if(i != seqIndex) {
					//recupera l'ID del residuo cp del grafo back
					idGraphBack = ids[i][cpNodes[i]];
					//recupero l'ID del residuo in esame del grafo helix
					idGraphSeq = ids[seqIndex][j];
					//per ogni residuo nell'helix: aggiorna la sua likelihood rapportandola al residuo cp del grafo back
					ret[j] *= blosum.get(labels[i].get(idGraphBack)+"-"+labels[seqIndex].get(idGraphSeq));
					//la distanza va presa con l'indice del residuo cp
					for(int h = 0; h < adiacDistances[seqIndex][j].length; h++)
						distanza[j] *= Math.abs(adiacDistances[i][cpNodes[i]][h]-adiacDistances[seqIndex][j][h]);
				}
			}
			//inverte il prodotto delle distanze del residuo j-esimo per ottenere il fitness
			distanza[j] = 1/distanza[j];
		}
		//moltiplica il fitness alla likelihood e normalizza il likelihood ratio
		for(int i = 0; i < ret.length; i++) {
			ret[i] *= distanza[i];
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
		// Roulette draw. With lr {0.2, 0.5, 0.3} and a draw of 0.6, the running value goes 0.4,
		// then -0.1, giving index 1. If rounding never takes it below 0, index 0 is returned.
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
