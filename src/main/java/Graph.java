import java.util.HashMap;
import java.util.Iterator;

/**
 * Undirected graph keyed by residue id. Each arc is recorded in the adjacencies of both endpoints.
 */
public class Graph {
	
	private HashMap<Integer,Node> nodes;

	public Graph() {
		nodes = new HashMap<Integer,Node>();
	}

	public boolean isEmpty() {
		return numNodes()==0;
	}

	public int numNodes() {
		return nodes.size();
	}

	public int numEdges() {
		int ret = 0;
		//essendo il mio grafo non orientato ho il valore del numero di archi raddoppiato. Per trovare quell'effettivo
		//bisogna dividere per 2
		for(int i : nodes.keySet()) {
			ret += nodes.get(i).getDegree();
		}
		// The sum of degrees counts each arc once from each endpoint. For example, a triangle sums
		// to 6, and 6/2 = 3.
		return ret/2;
	}

	/**
	 * Returns the live map, so changes made through it alter the graph.
	 */
	public HashMap<Integer,Node> nodes() {
		return nodes;
	}

	public void addNode(int id, String lab) {
		Node n = new Node(id, lab);
		// Re-adding an existing id replaces its node and drops that node's adjacencies. Other
		// nodes keep listing it.
		nodes.put(id, n);
	}

	public void addArc(int id1, int id2) {
		Node n1 = nodes.get(id1);
		Node n2 = nodes.get(id2);
		//controlla se i vertici esistono
		if(n1!=null && n2!=null) {
			//grafo non orientato: l'arco va aggiunto ad entrambi i nodi
			n1.getAdiacs().add(id2);
			n2.getAdiacs().add(id1);
		}
		else	
			System.out.println("Error! One or both nodes are not present in the graph");
	}

	@Override
	public String toString() {
		//controlla che il grafo sia vuoto
		if(isEmpty())
			return "The graph is empty";

		String ret = "Nodes = {";
		Iterator<Integer> itInt = nodes.keySet().iterator();
		int idNodo = itInt.next(); //primo nodo
		ret += idNodo+"="+nodes.get(idNodo).getLabel(); //prende il valore associato alla chiave indicizzato
		while(itInt.hasNext()) {
			idNodo = itInt.next();
			ret += ", "+idNodo+"="+nodes.get(idNodo).getLabel(); //prende il valore associato alla chiave indicizzato
		}
		ret += "}\n";

		int node1 = 0, node2 = 0;
		//devo printare una volta sola l'arco tra 2 nodi
		ret += "Edges = { ";
		for(int i : nodes.keySet()) { //tutti i nodi
			node1 = i;
			Iterator<Integer> itInt2 = nodes.get(node1).getAdiacs().iterator(); //tutti gli archi di quel nodo
			while(itInt2.hasNext()) {
				node2 = itInt2.next();
				//controllo solo l'arco che ha il nodo 1 minore del nodo 2
				if(node1 < node2)
					ret += "("+node1+","+node2+") "; 
			}
		}
		ret += "}\n";

		return ret;
	}
}
