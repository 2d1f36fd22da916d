import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Multiple structure alignment of protein binding sites based on Gibbs sampling
 */
public class Proposal {

    public static ArrayList<File> listPdbs;
    private int w;
    private double alpha;
    private double iterRefine;
    private double overlap;
    private ListPanel listPanel;
    private ParametersPanel parametersPanel;
    private TableAlignPanel tableAlignPanel;
    private boolean sospeso; // flag for pause
    private boolean interrotto = false; // flag for stop

    public static Vector<Vector<Vector<Integer>>> elencoMappings = new Vector<Vector<Vector<Integer>>>();
    public static Vector<Vector<Vector<Integer>>> elencoInters = new Vector<Vector<Vector<Integer>>>();
    public static Vector<Vector<Vector<Vector<Object>>>> elencoIntras = new Vector<Vector<Vector<Vector<Object>>>>();
    public static Vector<Vector<Vector<Vector<Object>>>> elencoNodiEtichetteTot = new Vector<Vector<Vector<Vector<Object>>>>();

    public Proposal(ArrayList<File> listPdbs, int w, double alpha, int iterRefine, double overlap, ListPanel listPanel, ParametersPanel parametersPanel, TableAlignPanel tableAlignPanel) {
	// The field is static, so each new Proposal replaces the list seen by all instances.
	this.listPdbs = listPdbs;
	this.w = w;
	this.alpha = alpha;
	this.iterRefine = iterRefine;
	this.overlap = overlap;
	this.listPanel = listPanel;
	this.parametersPanel = parametersPanel;
	this.tableAlignPanel = tableAlignPanel;
    }

    /**
     * It generates all the alignments
     * @throws java.lang.Exception
     */
    public void run(LogPanel logPanel) throws Exception {

	// This returns before the lists below are cleared, so an earlier run's results stay in the
	// static lists. It also keeps the (N-1)/N step below from dividing by zero.
	if (listPdbs.size() == 0) // the graph set is empty
	{
	    return;
	}

	double avgLrmsd; // average values provided by the QCP algorithm relative to the
		// nodes selected in a step of the Gibbs algorithm
	double seedMinLrmsd; // current minimum average RMSD for a given seed

	// used for time elapsed for printing the output //
	long timeBefore;
	long timeAfter;
	timeBefore = System.currentTimeMillis();

	// Only these 20 letters form triplets, so seeds with any other node label are never tried.
	String residuesAlphabet[] = { "A", "C", "D", "E", "F", "G", "H", "I", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "V", "W", "Y" };

	// a set of ordered alignments, each one having an associated score, the output of the algorithm
	OrderedList resultSet = new OrderedList();

	Alignment currentAlignment; // the current alignment
	// contact maps of the input ensemble
	Graph[] g;

	// each contact map is associated with an id
	String[] id;

	// an Hashtable for the seeds
	Hashtable[] seed;

	Hashtable[] dizionarioNodiEtichette;
	HashMap[] mapCoordinate;

	// the set of the potential seeds for the current triplet of labels in each structure
	Vector[] seedSet;

	// distance table for each structure at a given step of the Gibbs and Refine algorithm
	// this distance difference is given as input to the Refine algorithm for trying to remove
	// the “worst” node from the current alignment
	@SuppressWarnings("unchecked")
	Hashtable[] distanceTable;

	// used as parameter for indicating the starting seeds
	int[] startingSeedIndices;

	int maxNumGibbsIterations; // the number of Gibbs sampler iterations

	// creating the contact maps of the structure ensemble
	CMBuilder builder = new CMBuilder();

	// initializing the reference Blosum matrix
	HashMap BLOSUM = buildBlosum();

	double probability3;
	probability3 = 1.0; // the probability for a protein / contact map
	// of not having three vertices in the Gibbs Sampling iteration
	// or, tied to the alpha value, of not updating the current seed

	// Number of iterations of the Gibbs iteration on the size of the
	// input set
	maxNumGibbsIterations = 0;

	// This finds the smallest count n with ((N-1)/N)^n < alpha, where N is the number of
	// structures. For example, N = 4 and alpha = 0.05 give 0.75^10 ≈ 0.056 and 0.75^11 ≈ 0.042, so
	// 11 iterations. With N = 1 the product is 0 after one step. alpha must be above 0, or the
	// product never drops below it and the loop does not end.
	do {
	    probability3 = probability3 * (((double) (listPdbs.size() - 1)) / listPdbs.size());
	    maxNumGibbsIterations++;
	} while (!(probability3 < alpha));

	// STARTING ALGORITHM //

	logPanel.aggiornalog(" Reading PDB structures and storing all possible triplets of aminoacids (potential seeds)...\n");

	g = new Graph[listPdbs.size()];
	id = new String[listPdbs.size()];
	seed = new Hashtable[listPdbs.size()];
	dizionarioNodiEtichette = new Hashtable[listPdbs.size()];
	mapCoordinate = new HashMap[listPdbs.size()];

	// initialization of other data structures
	for (int i = 0; i < listPdbs.size(); i++) {

	    // each structure is preprocessed for storing all triplets of labels / aminoacids which may represent potential seeds
	    // e.g., the triplet <E,K,E> represents all potential seeds found in the current structure where the label of the first node is E, the second K
	    // and the third E
	    id[i] = listPdbs.get(i).getName().substring(listPdbs.get(i).getName().length() - 8, listPdbs.get(i).getName().length() - 4); // the id must contain four alphanumeric characters
	    dizionarioNodiEtichette[i] = new Hashtable(); // initialization of the dictionary

	    mapCoordinate[i] = new HashMap();

	    // the parameters to the buildContactMap method are the current PDB filename, the threshold to be used in order to have an edge
	    // in the contact map and the Hashtable containing for each node indicator a corresponding label (an aminoacid (e.g., A, C, ...))
	    g[i] = builder.buildContactMap(listPdbs.get(i), 10.0, dizionarioNodiEtichette[i], mapCoordinate[i]);

	    Set nodesKeySet = g[i].nodes().keySet();
	    Iterator iterator = nodesKeySet.iterator();

	    // the set of potential seeds is stored in a Hashtable, where the keys are the labels corresponding to each triplet (e.g., ACD) while the associated object
	    // is a Vector containing all seeds for that given triplet of labels
	    seed[i] = new Hashtable();
	    Vector tempVector;

	    int indexNode1;
	    int indexNode2;
	    int indexNode3;

	    // indexNode1, indexNode2 and indexNode3 correspond to the iteration variables in the three nested loops below, each respectively
	    // representing the node indicator of the current node
	    while (iterator.hasNext()) {
		indexNode1 = (Integer) iterator.next();

		Iterator iterator2 = g[i].nodes().get(indexNode1).getAdiacs().iterator();

		while (iterator2.hasNext()) {
		    indexNode2 = (Integer) iterator2.next();

		    Iterator iterator3 = g[i].nodes().get(indexNode2).getAdiacs().iterator();

		    while (iterator3.hasNext()) {
			indexNode3 = (Integer) iterator3.next();

			// n2 is a neighbour of n1 and n3 a neighbour of n2. Skipping n3 = n1 keeps the walk
			// from returning to its start, so a node's reverse path is not counted as a seed.
			if (indexNode3 == indexNode1) {
			    continue;
			}

			// the label
			String seedKey = (String) dizionarioNodiEtichette[i].get(indexNode1) + (String) dizionarioNodiEtichette[i].get(indexNode2) + (String) dizionarioNodiEtichette[i].get(indexNode3);

			Vector potentialSeed = new Vector(); // a tentative / potential seed is composed of three nodes
			potentialSeed.add(indexNode1);
			potentialSeed.add(indexNode2);
			potentialSeed.add(indexNode3);

			tempVector = new Vector();

			// if the current seed was currently not found in the current structure, then the associated key is added to the Hashtable containing all possible
			// seeds of the current structure as well as the associated potential seed
			if (!seed[i].containsKey(seedKey)) {
			    tempVector.add(potentialSeed);
			    seed[i].put(seedKey, tempVector);
			} else // otherwise the potential seed is appended to the ones already found for this key
			{
			    ((Vector) seed[i].get(seedKey)).add(potentialSeed);
			}
		    }
		}
	    }
	}

	// printAlignments fills these shared lists at position index - 1, so they must start empty on
	// each run.
	elencoMappings.clear();
	elencoInters.clear();
	elencoIntras.clear();
	elencoNodiEtichetteTot.clear();

	// Swing - output //
	logPanel.aggiornalog("\n Starting alignment task... \n\n");
	logPanel.aggiornalog(" Parameters \n");
	logPanel.aggiornalog(" ---------------\n");
	logPanel.aggiornalog(" W: " + w + "\n");
	logPanel.aggiornalog(" Alpha: " + alpha + "\n");
	logPanel.aggiornalog(" IterRefine: " + iterRefine + "\n");
	logPanel.aggiornalog(" Max_Avg_Overlap: " + overlap + "\n");
	logPanel.aggiornalog(" Computing alignments.. \n");
	// \Swing - output //

	int contSeed = 0;

	// i varies from the first to the last letter of the aminoacids alphabet (the triplets<i, j, k> are composed of labels)
	for (int i = 0; i < residuesAlphabet.length; i++) {
	    // for each triplet of labels
	    for (int j = 0; j < residuesAlphabet.length; j++) {
		for (int k = 0; k < residuesAlphabet.length; k++) {

		    // Every triplet is counted, including skipped ones, so the progress value runs from 1
		    // to 20^3 = 8000.
		    contSeed++;

		    // Swing - pause //
		    sospeso = parametersPanel.getsospeso(); // returns true when a button of pause has been clicked
		    if (sospeso) {
			logPanel.aggiornalog(" Alignment task in pause..\n");
		    }
		    // \Swing - pause //

		    // Swing - stop //
		    interrotto = parametersPanel.getinterrotto(); // returns true when a button of stop has been clicked
		    if (interrotto) {
			logPanel.aggiornalog(" Alignment task interrupted.\n");
		    }
		    // \Swing - stop //

		    // Swing - pause / stop //
		    synchronized (this) {
			if (sospeso) {
			    wait();
			}
			if (interrotto) {
			    parametersPanel.setProgresso(0);
			    return;
			}
		    }
		    // \Swing - pause / stop //

		    // the string obtained considering one aminoacid per iteration variable i, j and k
		    String prov = residuesAlphabet[i] + residuesAlphabet[j] + residuesAlphabet[k];

		    // it is checked if all structures may contain a seed for the given triplet of labels prov
		    int t;
		    // A triplet is processed only if every structure holds at least one seed with that
		    // label string. Otherwise only the progress value moves.
		    for (t = 0; t < listPdbs.size(); t++) {
			if (!(seed[t].containsKey(prov))) {
			    break;
			}
		    }
		    if (t != listPdbs.size()) {
			parametersPanel.setProgresso(contSeed);
			continue;
		    }
		    // Iterations on the size of the input set for tentative seeds of the same structure

		    seedSet = new Vector[listPdbs.size()];
		    distanceTable = new Hashtable[listPdbs.size()];

		    for (int h1 = 0; h1 < listPdbs.size(); h1++) {

			seedSet[h1] = (Vector) seed[h1].get(prov);

			distanceTable[h1] = new Hashtable();

			// All three pairwise distances of every candidate seed are stored, so GibbsSamplerSeed
			// can look up any pair by key.
			for (int h2 = 0; h2 < seedSet[h1].size(); h2++) {
			    // for each pair of nodes of each potential seed
			    Vector tempSet = (Vector) seedSet[h1].get(h2);

			    for (int h3 = 0; h3 < tempSet.size(); h3++) {
				for (int nextIndex = h3 + 1; nextIndex < tempSet.size(); nextIndex++) {

				    int n1 = (Integer) tempSet.get(h3);
				    int n2 = (Integer) tempSet.get(nextIndex);

				    double[] vet1 = (double[]) mapCoordinate[h1].get(n1);
				    double[] vet2 = (double[]) mapCoordinate[h1].get(n2);
				    double fp = 0.0;
				    for (int h4 = 0; h4 < vet1.length; h4++) {
					double differenceH4 = vet1[h4] - vet2[h4];
					differenceH4 = Math.pow(differenceH4, 2);
					fp = fp + differenceH4;
				    }
				    fp = Math.sqrt(fp);

				    // The key always puts the smaller node id first, so a pair is found whichever
				    // order its nodes are looked up in.
				    if (n1 < n2) {
					distanceTable[h1].put(n1 + "-" + n2, fp);
				    } else {
					distanceTable[h1].put(n2 + "-" + n1, fp);
				    }
				}
			    }
			}
		    }

		    // Gibbs algorithm for choosing the starting seeds in all loaded proteins and the overall minimum distance found //
		    GibbsSamplerSeed gibbsSeed = new GibbsSamplerSeed(maxNumGibbsIterations, seedSet, distanceTable, BLOSUM);
		    // runGibbs returns one index per structure into seedSet, picking one seed of the
		    // current triplet in each.
		    startingSeedIndices = gibbsSeed.runGibbs();

		    Vector[] startingSeed = new Vector[listPdbs.size()];

		    for (int h1 = 0; h1 < listPdbs.size(); h1++) {

			startingSeed[h1] = new Vector();
			// The table is rebuilt with only the three pairs of the chosen seed. From here on
			// extendSeeds adds the pairs for each new node, so the table always covers every pair
			// in the current seed, which removeNode relies on.
			distanceTable[h1] = new Hashtable();

			Vector pdbSeedSet = seedSet[h1];
			Vector currentStartingSeed = (Vector) pdbSeedSet.get(startingSeedIndices[h1]);

			for (int h2 = 0; h2 < currentStartingSeed.size(); h2++) {
			    startingSeed[h1].add(currentStartingSeed.get(h2));

			    for (int h3 = h2 + 1; h3 < currentStartingSeed.size(); h3++) {

				int n1 = (int) currentStartingSeed.get(h2);
				int n2 = (int) currentStartingSeed.get(h3);

				double[] vet1 = (double[]) mapCoordinate[h1].get(n1);
				double[] vet2 = (double[]) mapCoordinate[h1].get(n2);
				double fp = 0.0;
				for (int h4 = 0; h4 < vet1.length; h4++) {
				    double differenceH4 = vet1[h4] - vet2[h4];
				    differenceH4 = Math.pow(differenceH4, 2);
				    fp = fp + differenceH4;
				}
				fp = Math.sqrt(fp);

				if (n1 < n2) {
				    distanceTable[h1].put(n1 + "-" + n2, fp);
				} else {
				    distanceTable[h1].put(n2 + "-" + n1, fp);
				}
			    }
			}

		    }
		    avgLrmsd = getAvgLrmsd(startingSeed, mapCoordinate);

		    // Only triplets whose chosen seeds average an LRMSD below 1.0 are extended and can
		    // reach the result set.
		    if (avgLrmsd < 1.0) {

			double diffScore;

			// This loop runs w - 3 times, each pass adding one node per structure, so seeds grow
			// from 3 towards w nodes. With w below 4, no node is added. The first exception from
			// extendSeeds stops the growth and keeps the seeds as they are.
			for (int tmpDis = 4; tmpDis <= w; tmpDis++) {
			    try {
				this.extendSeeds(g, startingSeed, dizionarioNodiEtichette, mapCoordinate, distanceTable, maxNumGibbsIterations, BLOSUM);
			    } catch (Exception e) {
				break;
			    }
			}

			seedMinLrmsd = getAvgLrmsd(startingSeed, mapCoordinate);
			// startingSeed holds the extended seeds
			// of each structure
			Vector[] tempSeed = new Vector[listPdbs.size()];

			for (int a1 = 0; a1 < startingSeed.length; a1++) {
			    tempSeed[a1] = new Vector();
			    for (int a2 = 0; a2 < startingSeed[a1].size(); a2++) {
				tempSeed[a1].add(startingSeed[a1].get(a2));
			    }
			}
			currentAlignment = new Alignment(tempSeed, seedMinLrmsd);

			// STARTING REFINEMENT //
			// a new seed is tentatively generated
			for (int iter = 0; iter < iterRefine; iter++) {

			    // Remove worst node
			    this.removeNode(g, startingSeed, distanceTable);

			    // Extend with the 'good' node //
			    this.extendSeeds(g, startingSeed, dizionarioNodiEtichette, mapCoordinate, distanceTable, maxNumGibbsIterations, BLOSUM);
			    avgLrmsd = getAvgLrmsd(startingSeed, mapCoordinate);
			    diffScore = avgLrmsd - currentAlignment.getAvgLrmsd();

			    // the refinement phase decreases the RMSD average score
			    // from this phase we get the best seed in terms of RMSD
			    if (diffScore < 0.0)
			    {
				tempSeed = new Vector[listPdbs.size()];

				for (int a1 = 0; a1 < startingSeed.length; a1++) {
				    tempSeed[a1] = new Vector();
				    for (int a2 = 0; a2 < startingSeed[a1].size(); a2++) {
					tempSeed[a1].add(startingSeed[a1].get(a2));
				    }
				}
				currentAlignment = new Alignment(tempSeed, avgLrmsd);
			    }
			}

			resultSet.insertOrdered(currentAlignment);
		    }

		    parametersPanel.setProgresso(contSeed);
		}
	    }
	}
	// END OF THE PHASES FOR GENERATING ALL ALIGNMENTS //

	// Check if the current alignments are overlapping between them and must be removed //
	logPanel.aggiornalog(" Filtering overlapping alignments..\n");
	this.checkOverlap(listPdbs.size(), resultSet);

	// Swing - tabella //
	tableAlignPanel.svuotaTabella();
	tableAlignPanel.getb1().setEnabled(false);
	// \Swing - tabella //

	printAlignments(id, g, resultSet, mapCoordinate);

	timeAfter = System.currentTimeMillis();

	// elapsed time for printing the output //
	logPanel.aggiornalog(" Alignment completed!\n");
	logPanel.aggiornalog(" Time elapsed : " + (float) (timeAfter - timeBefore) / 1000 + " sec \n");
	// \ elapsed time for printing the output //

    }

    /**
     * Compute the nodes adjacent to the nodes of the current seed of each protein, excluding the seed nodes themselves.
     */
    public HashSet<Integer>[] getAdiacSeed(Graph p[], Vector<Integer>[] currentStartingSeed) {
	int x, y;
	// For each structure this is the union of the neighbours of all seed nodes, with the seed
	// nodes themselves taken out. An empty set means the seed has no node left to grow into in
	// that structure.
	HashSet<Integer>[] extensionList = new HashSet[p.length];

	for (x = 0; x < extensionList.length; x++) {
	    extensionList[x] = new HashSet<Integer>();
	}

	for (x = 0; x < extensionList.length; x++) {
	    for (y = 0; y < currentStartingSeed[x].size(); y++) {
		HashSet<Integer> tmpAdiacs = p[x].nodes().get(currentStartingSeed[x].get(y)).getAdiacs();
		Iterator<Integer> tmpIt = tmpAdiacs.iterator();

		while (tmpIt.hasNext()) {
		    extensionList[x].add((int) tmpIt.next());
		}
	    }

	    for (y = 0; y < currentStartingSeed[x].size(); y++) {
		extensionList[x].remove(currentStartingSeed[x].get(y));
	    }
	}
	return extensionList;
    }

    /**
     * Build for each adiacList and for each seeds composing a current alignment: (i) a list adiacList containing all adiac nodes of the seeds; (ii) the
     * distances between all nodes in adiacList and the seeds; (iii) a map associating each node of adiacList, the related distances for the seeds, and the label
     * // (as it is useful when calling the Gibbs algorithm for selecting the node extending the current alignment)
     */
    public void buildMaps(Graph[] g, Vector<Integer>[] currentStartingSeed, HashSet<Integer>[] adiacList, int[][] intAdiacList, double[][][] seedDistance, HashMap<Integer, double[]>[] mapCoordinate) {
	int x, y, z;
	int currentNode;
	int node1;
	int currentSeed;
	double dist;
	double diff;
	double fp;

	for (x = 0; x < adiacList.length; x++) {
	    intAdiacList[x] = new int[adiacList[x].size()];
	    seedDistance[x] = new double[adiacList[x].size()][currentStartingSeed[x].size()];

	    y = 0;
	    Iterator<Integer> it = adiacList[x].iterator();

	    // The HashSet's iteration order is not fixed, but intAdiacList and seedDistance are filled
	    // in the same pass. Row y of both always refers to the same node.
	    while (it.hasNext()) {
		currentNode = it.next();
		intAdiacList[x][y] = currentNode;

		for (z = 0; z < currentStartingSeed[x].size(); z++) {
		    node1 = currentNode;
		    currentSeed = currentStartingSeed[x].get(z);

		    // euclidian distance between the nodes
		    double[] vet1 = mapCoordinate[x].get(node1);
		    double[] vet2 = mapCoordinate[x].get(currentSeed);
		    fp = 0.0;
		    for (int h4 = 0; h4 < vet1.length; h4++) {
			diff = vet1[h4] - vet2[h4];
			diff = Math.pow(diff, 2);
			fp = fp + diff;
		    }
		    dist = Math.sqrt(fp);

		    seedDistance[x][y][z] = dist;
		}
		y++; // intAdiacList contiene ad ogni posizione un nodo e seedDistance contiene ad ogni riga le distanze del corrispondente nodo dai nodi del seed corrente
	    }
	}
    }

    /**
     * Given a multiple alignment, for each protein it builds a subgraph with: the i-th row containing the identifiers of the nodes in the subgraph therefore
     * having an order from the first node of the protein until the last node
     */
    public void buildSubgraph(Graph x, Vector<Integer> startingSeed, Vector<Vector<Object>> adjMatVector, Vector<Vector<Object>> nodesVector) {

	int i;

	// nodesVector gets one row [node id, label] per seed node, in seed order. adjMatVector gets
	// one row [ID, currID] for every ordered pair where currID is in ID's adjacency set.
	HashMap nodesHashTable = x.nodes();

	// fill-up the i-th row of nodesVector with the node identifier
	// together with its label
	for (i = 0; i < startingSeed.size(); i++) {
	    nodesVector.add(new Vector<Object>());
	    nodesVector.get(nodesVector.size() - 1).add(startingSeed.get(i));
	    Node node = (Node) nodesHashTable.get(startingSeed.get(i));
	    String labelOfNode = node.getLabel();
	    // the label is added in the second column of the vector
	    nodesVector.get(nodesVector.size() - 1).add(labelOfNode);
	}

	for (i = 0; i < startingSeed.size(); i++) {
	    int ID = startingSeed.get(i).intValue();

	    Node currentNode = (Node) nodesHashTable.get(ID);
	    HashSet<Integer> currentNodeAdiacs = currentNode.getAdiacs();

	    for (int j = 0; j < startingSeed.size(); j++) {
		int currID = startingSeed.get(j).intValue();

		if (currentNodeAdiacs.contains(currID)) {
		    adjMatVector.add(new Vector<Object>());
		    adjMatVector.get(adjMatVector.size() - 1).add(ID);
		    adjMatVector.get(adjMatVector.size() - 1).add(currID);
		}
	    }
	}
    }

    /**
     * Static matrix similar to the Blosum62 matrix
     */
    public HashMap<String,Double> buildBlosum() {

	// Keys are two upper-case letters joined by "-". They cover the 20 residue letters plus X in
	// both orders, 21 × 21 = 441 entries, and every value is positive.
	HashMap <String,Double>map = new HashMap<String,Double>();

	map.put("A-A", 12.0);
	map.put("A-R", 7.0);
	map.put("A-N", 8.0);
	map.put("A-D", 8.0);
	map.put("A-C", 5.0);
	map.put("A-Q", 9.0);
	map.put("A-E", 8.0);
	map.put("A-G", 8.0);
	map.put("A-H", 6.0);
	map.put("A-I", 8.0);
	map.put("A-L", 7.0);
	map.put("A-K", 8.0);
	map.put("A-M", 9.0);
	map.put("A-F", 6.0);
	map.put("A-P", 7.0);
	map.put("A-S", 9.0);
	map.put("A-T", 9.0);
	map.put("A-W", 3.0);
	map.put("A-Y", 4.0);
	map.put("A-V", 9.0);
	map.put("A-X", 8.0);

	map.put("R-A", 7.0);
	map.put("R-R", 16.0);
	map.put("R-N", 6.0);
	map.put("R-D", 7.0);
	map.put("R-C", 6.0);
	map.put("R-Q", 11.0);
	map.put("R-E", 7.0);
	map.put("R-G", 6.0);
	map.put("R-H", 7.0);
	map.put("R-I", 5.0);
	map.put("R-L", 6.0);
	map.put("R-K", 9.0);
	map.put("R-M", 8.0);
	map.put("R-F", 7.0);
	map.put("R-P", 7.0);
	map.put("R-S", 7.0);
	map.put("R-T", 5.0);
	map.put("R-W", 8.0);
	map.put("R-Y", 8.0);
	map.put("R-V", 7.0);
	map.put("R-X", 7.0);

	map.put("N-A", 8.0);
	map.put("N-R", 6.0);
	map.put("N-N", 16.0);
	map.put("N-D", 9.0);
	map.put("N-C", 7.0);
	map.put("N-Q", 7.0);
	map.put("N-E", 7.0);
	map.put("N-G", 8.0);
	map.put("N-H", 7.0);
	map.put("N-I", 8.0);
	map.put("N-L", 6.0);
	map.put("N-K", 8.0);
	map.put("N-M", 8.0);
	map.put("N-F", 7.0);
	map.put("N-P", 5.0);
	map.put("N-S", 8.0);
	map.put("N-T", 9.0);
	map.put("N-W", 1.0);
	map.put("N-Y", 4.0);
	map.put("N-V", 6.0);
	map.put("N-X", 8.0);

	map.put("D-A", 8.0);
	map.put("D-R", 7.0);
	map.put("D-N", 9.0);
	map.put("D-D", 17.0);
	map.put("D-C", 5.0);
	map.put("D-Q", 7.0);
	map.put("D-E", 9.0);
	map.put("D-G", 7.0);
	map.put("D-H", 6.0);
	map.put("D-I", 4.0);
	map.put("D-L", 7.0);
	map.put("D-K", 8.0);
	map.put("D-M", 5.0);
	map.put("D-F", 3.0);
	map.put("D-P", 7.0);
	map.put("D-S", 8.0);
	map.put("D-T", 7.0);
	map.put("D-W", 4.0);
	map.put("D-Y", 7.0);
	map.put("D-V", 6.0);
	map.put("D-X", 7.0);

	map.put("C-A", 5.0);
	map.put("C-R", 6.0);
	map.put("C-N", 7.0);
	map.put("C-D", 5.0);
	map.put("C-C", 25.0);
	map.put("C-Q", 6.0);
	map.put("C-E", 9.0);
	map.put("C-G", 4.0);
	map.put("C-H", 3.0);
	map.put("C-I", 6.0);
	map.put("C-L", 8.0);
	map.put("C-K", 5.0);
	map.put("C-M", 6.0);
	map.put("C-F", 5.0);
	map.put("C-P", 5.0);
	map.put("C-S", 6.0);
	map.put("C-T", 6.0);
	map.put("C-W", 6.0);
	map.put("C-Y", 2.0);
	map.put("C-V", 6.0);
	map.put("C-X", 6.0);

	map.put("Q-A", 9.0);
	map.put("Q-R", 11.0);
	map.put("Q-N", 7.0);
	map.put("Q-D", 7.0);
	map.put("Q-C", 6.0);
	map.put("Q-Q", 16.0);
	map.put("Q-E", 10.0);
	map.put("Q-G", 6.0);
	map.put("Q-H", 8.0);
	map.put("Q-I", 6.0);
	map.put("Q-L", 6.0);
	map.put("Q-K", 8.0);
	map.put("Q-M", 7.0);
	map.put("Q-F", 5.0);
	map.put("Q-P", 8.0);
	map.put("Q-S", 7.0);
	map.put("Q-T", 8.0);
	map.put("Q-W", 7.0);
	map.put("Q-Y", 7.0);
	map.put("Q-V", 5.0);
	map.put("Q-X", 8.0);

	map.put("E-A", 8.0);
	map.put("E-R", 7.0);
	map.put("E-N", 7.0);
	map.put("E-D", 9.0);
	map.put("E-C", 9.0);
	map.put("E-Q", 10.0);
	map.put("E-E", 14.0);
	map.put("E-G", 6.0);
	map.put("E-H", 8.0);
	map.put("E-I", 5.0);
	map.put("E-L", 7.0);
	map.put("E-K", 10.0);
	map.put("E-M", 7.0);
	map.put("E-F", 4.0);
	map.put("E-P", 9.0);
	map.put("E-S", 8.0);
	map.put("E-T", 6.0);
	map.put("E-W", 7.0);
	map.put("E-Y", 6.0);
	map.put("E-V", 5.0);
	map.put("E-X", 7.0);

	map.put("G-A", 8.0);
	map.put("G-R", 6.0);
	map.put("G-N", 8.0);
	map.put("G-D", 7.0);
	map.put("G-C", 4.0);
	map.put("G-Q", 6.0);
	map.put("G-E", 6.0);
	map.put("G-G", 16.0);
	map.put("G-H", 5.0);
	map.put("G-I", 7.0);
	map.put("G-L", 6.0);
	map.put("G-K", 7.0);
	map.put("G-M", 6.0);
	map.put("G-F", 5.0);
	map.put("G-P", 7.0);
	map.put("G-S", 8.0);
	map.put("G-T", 6.0);
	map.put("G-W", 9.0);
	map.put("G-Y", 5.0);
	map.put("G-V", 5.0);
	map.put("G-X", 7.0);

	map.put("H-A", 6.0);
	map.put("H-R", 7.0);
	map.put("H-N", 7.0);
	map.put("H-D", 6.0);
	map.put("H-C", 3.0);
	map.put("H-Q", 8.0);
	map.put("H-E", 8.0);
	map.put("H-G", 5.0);
	map.put("H-H", 22.0);
	map.put("H-I", 6.0);
	map.put("H-L", 7.0);
	map.put("H-K", 6.0);
	map.put("H-M", 10.0);
	map.put("H-F", 5.0);
	map.put("H-P", 9.0);
	map.put("H-S", 7.0);
	map.put("H-T", 6.0);
	map.put("H-W", 3.0);
	map.put("H-Y", 8.0);
	map.put("H-V", 5.0);
	map.put("H-X", 7.0);

	map.put("I-A", 8.0);
	map.put("I-R", 5.0);
	map.put("I-N", 8.0);
	map.put("I-D", 4.0);
	map.put("I-C", 6.0);
	map.put("I-Q", 6.0);
	map.put("I-E", 5.0);
	map.put("I-G", 7.0);
	map.put("I-H", 6.0);
	map.put("I-I", 14.0);
	map.put("I-L", 10.0);
	map.put("I-K", 6.0);
	map.put("I-M", 9.0);
	map.put("I-F", 8.0);
	map.put("I-P", 5.0);
	map.put("I-S", 7.0);
	map.put("I-T", 8.0);
	map.put("I-W", 5.0);
	map.put("I-Y", 7.0);
	map.put("I-V", 12.0);
	map.put("I-X", 8.0);

	map.put("L-A", 7.0);
	map.put("L-R", 6.0);
	map.put("L-N", 6.0);
	map.put("L-D", 7.0);
	map.put("L-C", 8.0);
	map.put("L-Q", 6.0);
	map.put("L-E", 7.0);
	map.put("L-G", 6.0);
	map.put("L-H", 7.0);
	map.put("L-I", 10.0);
	map.put("L-L", 12.0);
	map.put("L-K", 6.0);
	map.put("L-M", 10.0);
	map.put("L-F", 10.0);
	map.put("L-P", 5.0);
	map.put("L-S", 6.0);
	map.put("L-T", 8.0);
	map.put("L-W", 6.0);
	map.put("L-Y", 11.0);
	map.put("L-V", 9.0);
	map.put("L-X", 8.0);

	map.put("K-A", 8.0);
	map.put("K-R", 9.0);
	map.put("K-N", 8.0);
	map.put("K-D", 8.0);
	map.put("K-C", 5.0);
	map.put("K-Q", 8.0);
	map.put("K-E", 10.0);
	map.put("K-G", 7.0);
	map.put("K-H", 6.0);
	map.put("K-I", 6.0);
	map.put("K-L", 6.0);
	map.put("K-K", 12.0);
	map.put("K-M", 10.0);
	map.put("K-F", 7.0);
	map.put("K-P", 9.0);
	map.put("K-S", 8.0);
	map.put("K-T", 7.0);
	map.put("K-W", 6.0);
	map.put("K-Y", 7.0);
	map.put("K-V", 6.0);
	map.put("K-X", 8.0);

	map.put("M-A", 9.0);
	map.put("M-R", 8.0);
	map.put("M-N", 8.0);
	map.put("M-D", 5.0);
	map.put("M-C", 6.0);
	map.put("M-Q", 7.0);
	map.put("M-E", 7.0);
	map.put("M-G", 6.0);
	map.put("M-H", 10.0);
	map.put("M-I", 9.0);
	map.put("M-L", 10.0);
	map.put("M-K", 10.0);
	map.put("M-M", 14.0);
	map.put("M-F", 6.0);
	map.put("M-P", 4.0);
	map.put("M-S", 6.0);
	map.put("M-T", 8.0);
	map.put("M-W", 5.0);
	map.put("M-Y", 7.0);
	map.put("M-V", 8.0);
	map.put("M-X", 8.0);

	map.put("F-A", 6.0);
	map.put("F-R", 7.0);
	map.put("F-N", 7.0);
	map.put("F-D", 3.0);
	map.put("F-C", 5.0);
	map.put("F-Q", 5.0);
	map.put("F-E", 4.0);
	map.put("F-G", 5.0);
	map.put("F-H", 5.0);
	map.put("F-I", 8.0);
	map.put("F-L", 10.0);
	map.put("F-K", 7.0);
	map.put("F-M", 6.0);
	map.put("F-F", 18.0);
	map.put("F-P", 4.0);
	map.put("F-S", 7.0);
	map.put("F-T", 6.0);
	map.put("F-W", 9.0);
	map.put("F-Y", 11.0);
	map.put("F-V", 9.0);
	map.put("F-X", 7.0);

	map.put("P-A", 7.0);
	map.put("P-R", 7.0);
	map.put("P-N", 5.0);
	map.put("P-D", 7.0);
	map.put("P-C", 5.0);
	map.put("P-Q", 8.0);
	map.put("P-E", 9.0);
	map.put("P-G", 7.0);
	map.put("P-H", 9.0);
	map.put("P-I", 5.0);
	map.put("P-L", 5.0);
	map.put("P-K", 9.0);
	map.put("P-M", 4.0);
	map.put("P-F", 4.0);
	map.put("P-P", 19.0);
	map.put("P-S", 7.0);
	map.put("P-T", 8.0);
	map.put("P-W", 5.0);
	map.put("P-Y", 6.0);
	map.put("P-V", 4.0);
	map.put("P-X", 7.0);

	map.put("S-A", 9.0);
	map.put("S-R", 7.0);
	map.put("S-N", 8.0);
	map.put("S-D", 8.0);
	map.put("S-C", 6.0);
	map.put("S-Q", 7.0);
	map.put("S-E", 8.0);
	map.put("S-G", 8.0);
	map.put("S-H", 7.0);
	map.put("S-I", 7.0);
	map.put("S-L", 6.0);
	map.put("S-K", 8.0);
	map.put("S-M", 6.0);
	map.put("S-F", 7.0);
	map.put("S-P", 7.0);
	map.put("S-S", 12.0);
	map.put("S-T", 10.0);
	map.put("S-W", 5.0);
	map.put("S-Y", 6.0);
	map.put("S-V", 7.0);
	map.put("S-X", 8.0);

	map.put("T-A", 9.0);
	map.put("T-R", 5.0);
	map.put("T-N", 9.0);
	map.put("T-D", 7.0);
	map.put("T-C", 6.0);
	map.put("T-Q", 8.0);
	map.put("T-E", 6.0);
	map.put("T-G", 6.0);
	map.put("T-H", 6.0);
	map.put("T-I", 8.0);
	map.put("T-L", 8.0);
	map.put("T-K", 7.0);
	map.put("T-M", 8.0);
	map.put("T-F", 6.0);
	map.put("T-P", 8.0);
	map.put("T-S", 10.0);
	map.put("T-T", 13.0);
	map.put("T-W", 3.0);
	map.put("T-Y", 7.0);
	map.put("T-V", 9.0);
	map.put("T-X", 8.0);

	map.put("W-A", 3.0);
	map.put("W-R", 8.0);
	map.put("W-N", 1.0);
	map.put("W-D", 4.0);
	map.put("W-C", 6.0);
	map.put("W-Q", 7.0);
	map.put("W-E", 7.0);
	map.put("W-G", 9.0);
	map.put("W-H", 3.0);
	map.put("W-I", 5.0);
	map.put("W-L", 6.0);
	map.put("W-K", 6.0);
	map.put("W-M", 5.0);
	map.put("W-F", 9.0);
	map.put("W-P", 5.0);
	map.put("W-S", 5.0);
	map.put("W-T", 3.0);
	map.put("W-W", 28.0);
	map.put("W-Y", 13.0);
	map.put("W-V", 5.0);
	map.put("W-X", 6.0);

	map.put("Y-A", 4.0);
	map.put("Y-R", 8.0);
	map.put("Y-N", 4.0);
	map.put("Y-D", 7.0);
	map.put("Y-C", 2.0);
	map.put("Y-Q", 7.0);
	map.put("Y-E", 6.0);
	map.put("Y-G", 5.0);
	map.put("Y-H", 8.0);
	map.put("Y-I", 7.0);
	map.put("Y-L", 11.0);
	map.put("Y-K", 7.0);
	map.put("Y-M", 7.0);
	map.put("Y-F", 11.0);
	map.put("Y-P", 6.0);
	map.put("Y-S", 6.0);
	map.put("Y-T", 7.0);
	map.put("Y-W", 13.0);
	map.put("Y-Y", 17.0);
	map.put("Y-V", 9.0);
	map.put("Y-X", 7.0);

	map.put("V-A", 9.0);
	map.put("V-R", 7.0);
	map.put("V-N", 6.0);
	map.put("V-D", 6.0);
	map.put("V-C", 6.0);
	map.put("V-Q", 5.0);
	map.put("V-E", 5.0);
	map.put("V-G", 5.0);
	map.put("V-H", 5.0);
	map.put("V-I", 12.0);
	map.put("V-L", 9.0);
	map.put("V-K", 6.0);
	map.put("V-M", 8.0);
	map.put("V-F", 9.0);
	map.put("V-P", 4.0);
	map.put("V-S", 7.0);
	map.put("V-T", 9.0);
	map.put("V-W", 5.0);
	map.put("V-Y", 9.0);
	map.put("V-V", 13.0);
	map.put("V-X", 8.0);

	map.put("X-A", 8.0);
	map.put("X-R", 7.0);
	map.put("X-N", 8.0);
	map.put("X-D", 7.0);
	map.put("X-C", 6.0);
	map.put("X-Q", 8.0);
	map.put("X-E", 7.0);
	map.put("X-G", 7.0);
	map.put("X-H", 7.0);
	map.put("X-I", 8.0);
	map.put("X-L", 8.0);
	map.put("X-K", 8.0);
	map.put("X-M", 8.0);
	map.put("X-F", 7.0);
	map.put("X-P", 7.0);
	map.put("X-S", 8.0);
	map.put("X-T", 8.0);
	map.put("X-W", 6.0);
	map.put("X-Y", 7.0);
	map.put("X-V", 8.0);
	map.put("X-X", 7.0);

	return map;
    }

    // Extending the alignment with a new node
    // Inputs: list of proteins; current seed for each protein; the Hashtable associating the indicator of each node with its own label;
    public void extendSeeds(Graph[] g, Vector<Integer>[] currentStartingSeed, Hashtable<Integer, String>[] dizionarioNodiEtichette, HashMap<Integer, double[]>[] mapCoordinate,
	    Hashtable<String, Double>[] distanceJ, int maxNumGibbsIterations, HashMap<String, Double> BLOSUM) {

	int i, j, goodNode;

	HashSet<Integer>[] adiacList = this.getAdiacSeed(g, currentStartingSeed); // list of adiacent nodes for each protein

	int[][] intAdiacList = new int[g.length][]; // intAdiacList contains in each row an integer version of the adiacList, i.e., the set of adjacent nodes
	double[][][] seedDistance = new double[g.length][][]; // seedDistance contains, in each row, the distances between a node and the nodes of the current seed

	// all information concerning the nodes adjacent to any node in the alignment are passed back to the intAdiacList and seedDistance vectors //
	this.buildMaps(g, currentStartingSeed, adiacList, intAdiacList, seedDistance, mapCoordinate);

	GibbsSamplerExtend gibbsExtend = new GibbsSamplerExtend(maxNumGibbsIterations, intAdiacList, dizionarioNodiEtichette, seedDistance, BLOSUM); // Gibbs algorithm on the adjacent nodes
	int[] currentStartingSeedJ = gibbsExtend.runGibbs();

	for (i = 0; i < currentStartingSeedJ.length; i++) {
	    for (j = 0; j < currentStartingSeed[i].size(); j++) {

		// currentStartingSeedJ[i] is an index into intAdiacList[i], not a node id; goodNode is the
		// node id that index selects.
		goodNode = intAdiacList[i][currentStartingSeedJ[i]];

		int seed = currentStartingSeed[i].get(j);

		// The new node's distances to every existing seed node are stored before the node is
		// appended. After the call, distanceJ therefore covers all pairs of the grown seed.
		if (goodNode < seed) // the key always lists the smaller node first
		{
		    distanceJ[i].put(goodNode + "-" + seed, seedDistance[i][currentStartingSeedJ[i]][j]);
		} else {
		    distanceJ[i].put(seed + "-" + goodNode, seedDistance[i][currentStartingSeedJ[i]][j]);
		}
	    }

	    currentStartingSeed[i].add(intAdiacList[i][currentStartingSeedJ[i]]); // adds to the corresponding proteins the new nodes of the alignments

	}

    }

    // remove the worst node from the current alignment
    public void removeNode(Graph[] g, Vector<Integer>[] currentStartingSeed, Hashtable<String, Double>[] distanceJ) {

	/*
	 * Inputs : list of proteins; current seed for each protein;
	 * distance table between the nodes of the seeds
	 */
	int i, j; // indexes for scanning the vector current seed of proteins and
	int x;
	int y;

	int worstNode = 0;
	double oldScore = 0.0;

	double distIJ1 = 0.0;
	double distIJ2 = 0.0;

	// Each position j gets a score. For every pair of structures and every other position i, the
	// score adds the difference between the two structures' distances from i to j. For example,
	// two structures with distances 3.0 and 3.5 for one i and 4.0 and 4.0 for another give 0.5.
	// The position with the largest score is removed. Ties keep the earlier position, and if every
	// score is 0, position 0 is removed. Every seed must be as long as the first one.
	for (j = 0; j < currentStartingSeed[0].size(); j++) {
	    double score = 0.0;

	    for (x = 0; x < currentStartingSeed.length; x++) {
		for (y = x + 1; y < currentStartingSeed.length; y++) {

		    for (i = 0; i < currentStartingSeed[x].size(); i++) {
			if (i != j) {

			    distIJ1 = 0.0;
			    // distanceJ must hold every pair of nodes now in the seed under the
			    // "smaller-larger" key. A missing key makes the unboxing to double throw a
			    // NullPointerException.
			    if (currentStartingSeed[x].get(i) < currentStartingSeed[x].get(j)) {
				distIJ1 = distanceJ[x].get(currentStartingSeed[x].get(i) + "-" + currentStartingSeed[x].get(j));
			    } else {
				distIJ1 = distanceJ[x].get(currentStartingSeed[x].get(j) + "-" + currentStartingSeed[x].get(i));
			    }

			    distIJ2 = 0.0;
			    if (currentStartingSeed[y].get(i) < currentStartingSeed[y].get(j)) {
				distIJ2 = distanceJ[y].get(currentStartingSeed[y].get(i) + "-" + currentStartingSeed[y].get(j));
			    } else {
				distIJ2 = distanceJ[y].get(currentStartingSeed[y].get(j) + "-" + currentStartingSeed[y].get(i));
			    }

			    double distDiff = Math.abs(distIJ1 - distIJ2);

			    score = score + distDiff;
			}
		    }

		}
	    }
	    if (score > oldScore) {
		worstNode = j;
		oldScore = score;
	    }
	}

	// delete the nodes from the seeds of each protein
	for (j = 0; j < currentStartingSeed.length; j++) {
	    // worstNode is a primitive int, so Vector.remove(int) drops the element at that position,
	    // not the node with that id. The same position is removed from every structure, which
	    // keeps the alignment's columns lined up.
	    currentStartingSeed[j].remove(worstNode);
	}
    }

    /**
     * Generate for the alignment the average LRMSD global value
     */
    public double getAvgLrmsd(Vector<Integer>[] currentStartingSeed, HashMap<Integer, double[]>[] mapCoordinate) {
	double avgLRMSD;
	int i, j;
	double[][] vet1;
	double[][] vet2;
	int i1;
	QCP qcp = new QCP();

	avgLRMSD = 0.0;

	for (i = 0; i < currentStartingSeed.length; i++) {
	    // Coordinates are laid out as 3 rows, one per axis, with one column per node; this is the
	    // layout passed to QCP.getLRMSD. A coordinate array longer than 3 would not fit and
	    // throws.
	    vet1 = new double[3][currentStartingSeed[i].size()];

	    for (j = 0; j < currentStartingSeed[i].size(); j++) {
		int node = currentStartingSeed[i].get(j);

		double[] xyzNode = mapCoordinate[i].get(node);
		for (int i2 = 0; i2 < xyzNode.length; i2++) {

		    vet1[i2][j] = xyzNode[i2];
		}
	    }

	    // Each unordered pair of structures i < j is compared exactly once.
	    for (j = i + 1; j < currentStartingSeed.length; j++) {

		vet2 = new double[3][currentStartingSeed[j].size()];

		for (i1 = 0; i1 < currentStartingSeed[j].size(); i1++) {
		    int node = currentStartingSeed[j].get(i1);
		    double[] xyzNode = mapCoordinate[j].get(node);
		    for (int i2 = 0; i2 < xyzNode.length; i2++) {
			vet2[i2][i1] = xyzNode[i2];
		    }
		}

		double distPairDec = qcp.getLRMSD(vet1, vet2);
		avgLRMSD = avgLRMSD + distPairDec;

	    }
	}

	// This divides by the number of structure pairs, N(N-1)/2, for example 6 for N = 4. N(N-1) is
	// always even, so the integer division is exact. With one structure this is 0.0 / 0, which
	// gives NaN, and the avgLrmsd < 1.0 test in run then fails for every triplet.
	avgLRMSD = avgLRMSD / (((currentStartingSeed.length) * (currentStartingSeed.length - 1)) / 2);

	return avgLRMSD;
    }

    /**
     * The alignments with a global overlap higher than a given threshold are deleted
     */
    public void checkOverlap(int pno, OrderedList<Alignment> resultSet) {
	int i, j;
	NodeOrdList currentReturnedAlignment;
	Vector[] currentAlignment;
	double avgOverlap;
	HashSet[] sets = new HashSet[pno]; // for each protein, the nodes used by the alignments kept so far
	double[] overlapArr;

	// Alignments are visited starting from the one getMax returns, so earlier ones claim their
	// nodes first. The first is always kept when overlap is at least 0, because the sets start
	// empty.
	currentReturnedAlignment = resultSet.getMax(); // the highest scoring alignment

	for (i = 0; i < pno; i++) // for all proteins in input
	{
	    sets[i] = new HashSet(); // a different set for each protein
	}

	// for all alignments in the returned list
	while (currentReturnedAlignment != null) {

	    // for all alignments in the result list (i.e., the set output of
	    // the algorithm)
	    currentAlignment = ((Alignment) (currentReturnedAlignment.getInfo())).getMapping();
	    overlapArr = new double[pno];

	    for (i = 0; i < overlapArr.length; i++) {
		overlapArr[i] = 0.0;
	    }

	    for (i = 0; i < currentAlignment.length; i++) {
		for (j = 0; j < currentAlignment[i].size(); j++) {
		    if (sets[i].contains(currentAlignment[i].get(j))) {
			// the nodes are counted as many times as
			// they are contained in a returned
			// alignment
			overlapArr[i] = overlapArr[i] + 1;
		    }
		}
	    }

	    // The overlap is the mean, over structures, of the shared node count divided by the first
	    // structure's seed size. For example, two structures with seeds of 5 that share 2 and 1
	    // nodes give (0.4 + 0.2) / 2 = 0.3. An alignment is kept when this is not above overlap,
	    // and only kept alignments add their nodes to sets.
	    avgOverlap = 0.0;
	    for (i = 0; i < overlapArr.length; i++) {
		overlapArr[i] = overlapArr[i] / currentAlignment[0].size();

		avgOverlap = avgOverlap + overlapArr[i];
	    }
	    avgOverlap = avgOverlap / currentAlignment.length;

	    if (avgOverlap <= overlap) {
		for (i = 0; i < currentAlignment.length; i++) {
		    for (j = 0; j < currentAlignment[i].size(); j++) {
			sets[i].add(currentAlignment[i].get(j));
		    }
		}
	    } else // the corresponding alignment is filtered
	    {
		resultSet.delete(currentReturnedAlignment.getInfo());
	    }
	    currentReturnedAlignment = currentReturnedAlignment.getNext();
	}
    }

    // updating the resultSet with values such as score, frequency and corresponding nodes
    public void printAlignments(String idType[], Graph g[], OrderedList<Alignment> resultSet, HashMap<Integer, double[]>[] mapCoordinate) throws Exception {

	int i, j; // swing
	NodeOrdList currentReturnedAlignment;
	Vector[] currentAlignment;
	int index;
	Vector vettPrintAlign = new Vector();

	// Swing - tabella //
	String tableAlignInfo = "";
	// \Swing - tabella //

	index = 1;

	currentReturnedAlignment = resultSet.getMax();

	while (currentReturnedAlignment != null) {

	    Alignment currentAlig = (Alignment) currentReturnedAlignment.getInfo();

	    currentAlignment = currentAlig.getMapping();

	    // Swing - tabella //
	    Object tableAlign[] = new Object[2];
	    tableAlign[0] = " Alignment_" + index;
	    // The table shows the score with at most five decimals, while the details text below keeps
	    // the full value.
	    tableAlign[1] = (new DecimalFormat("#.#####")).format(currentAlig.getAvgLrmsd());
	    tableAlignPanel.aggiornaTabella(tableAlign);

	    tableAlignInfo = tableAlignInfo + "AVERAGE_LRMSD: " + currentAlig.getAvgLrmsd() + "\n\n";
	    // \Swing - tabella //

	    elencoIntras.add(new Vector()); // si ordina per indici di intere proteine
	    elencoNodiEtichetteTot.add(new Vector());

	    for (i = 0; i < currentAlignment.length; i++) {
		elencoIntras.get(index - 1).add(new Vector());
		elencoNodiEtichetteTot.get(index - 1).add(new Vector());

		// Swing - tabella //
		tableAlignInfo = tableAlignInfo + idType[i].toUpperCase() + ":\n";
		// \Swing - tabella //

		for (j = 0; j < currentAlignment[i].size(); j++) {
		    // Swing - tabella //
			double[] rotCentersTmp = mapCoordinate[i].get(currentAlignment[i].get(j));
			tableAlignInfo = tableAlignInfo + currentAlignment[i].get(j) + "-"
				+ g[i].nodes().get(currentAlignment[i].get(j)).getLabel() + "\t" + rotCentersTmp[0] + "\t" + rotCentersTmp[1] + "\t" + rotCentersTmp[2] + "\n";
		    // \Swing - tabella //
		}

		// The subgraph rows go into the two vectors just appended for this alignment and
		// structure.
		this.buildSubgraph(g[i], currentAlignment[i], elencoIntras.get(index - 1).get(elencoIntras.get(index - 1).size() - 1),
			elencoNodiEtichetteTot.get(index - 1).get(elencoNodiEtichetteTot.get(index - 1).size() - 1));

		tableAlignInfo = tableAlignInfo + "\n\n";

	    }

	    tableAlignInfo = tableAlignInfo + "MAPPING:\n\n";

	    elencoMappings.add(new Vector());
	    elencoInters.add(new Vector());

	    // Every structure is read up to the size of the first structure's seed, so all seeds of an
	    // alignment are expected to have the same length.
	    for (i = 0; i < currentAlignment.length; i++) {
		elencoMappings.get(index - 1).add(new Vector());
		for (j = 0; j < currentAlignment[0].size(); j++) {
		    elencoMappings.get(index - 1).get(i).add((Integer) currentAlignment[i].get(j));
		}

	    }

	    // elencoInters holds one row per alignment position, listing each structure's node at that
	    // position; elencoMappings holds one row per structure.
	    for (j = 0; j < currentAlignment[0].size(); j++) {
		elencoInters.get(index - 1).add(new Vector());

		for (i = 0; i < currentAlignment.length; i++) {

		    HashMap nodesHashTable = g[i].nodes();

		    tableAlignInfo = tableAlignInfo + currentAlignment[i].get(j) + "-" + ((Node) nodesHashTable.get((int) (currentAlignment[i].get(j)))).getLabel() + "\t";

		    elencoInters.get(index - 1).get(j).add((Integer) currentAlignment[i].get(j));

		}

		tableAlignInfo = tableAlignInfo + "\n";
	    }

	    currentReturnedAlignment = currentReturnedAlignment.getNext();

	    index++;

	    // Each alignment's text block is stored separately, in the same order as the table rows.
	    vettPrintAlign.add(tableAlignInfo);

	    tableAlignInfo = "";
	}

	tableAlignPanel.setDetailsAlign(vettPrintAlign);

    }

}
