import java.util.HashSet;

/**
 * Nodes order by label only, so two nodes with the same label compare as equal even if their ids
 * differ.
 */
public class Node implements Comparable<Node>{//Node e un singolo nodo, ha come attributi id, etichetta e nodi adiacenti
	
	private int id; //id
	private String label; //stringa
	/**
	 * A set, so adding a neighbour id twice has no effect.
	 */
	private HashSet<Integer> adiacs;//id dei nodi adiacenti
	private int degree; //numero collegamenti di un nodo
	
	//costruttore che riceve in ingresso id e stringa
	public Node(int id, String label) { //nodo su cui si mappa l'id e stringa proteina
		this.id=id; //setta l'id e
		this.label=label; //label di partenza
		adiacs=new HashSet<Integer>(); //istanzia lista dei nodi vicini ad tale nodo
		degree=0;
	}
	
	public int getId() { return id; } //il nodo restituisce il suo id
	public String getLabel() { return label; } //e il nome della label
	public void setId(int id) { this.id = id; } //setta l'id
	public void setLabel(String label) { this.label = label; } //e setta nella label
	/**
	 * Returns the live set, so adding or removing ids here changes this node's neighbours.
	 */
	public HashSet<Integer> getAdiacs() { return adiacs; } //lista dei vicini di un nodo
	/**
	 * Computed from the neighbour set, so it stays current after getAdiacs() is changed.
	 */
	public int getDegree() { return adiacs.size(); }  //adiacs è lista dei nodi vicini ad un nodo
	//non è memorizzata la misura degree dato che sarebbe dinamica, per cui da chiamare
	
	
	public int compareTo(Node n) { //implementa il metodo compareTo confrontando le label
		
		// Throws NullPointerException if this node's label is null.
		return label.compareTo(n.getLabel());
	}
	
	
	public String toString() { //fornisce la stringa dal nodo
		return label;
	}
	

}
