/**
 * The setters only change this node. The caller has to update the neighbours' next and prev links
 * to keep the list consistent.
 */
public class NodeOrdList<E> { //nodo di una lista doppiamente linkata
	
	private E info;  //informazione contenuta nel nodo
	private NodeOrdList<E> next;  //nodo successivo
	private NodeOrdList<E> prev;  //nodo precedente
	
	//Costruttore con la sola informazione, senza nodi collegati
	public NodeOrdList(E o){
		
		// With no links, the node is both the first and the last element.
		this(o, null, null);
	}
	
	//Costruttore che riceve oggetto con info, prossimo puntatore e precdente
	public NodeOrdList(E o , NodeOrdList<E> n, NodeOrdList<E> p){
		info=o; //oggetto info, nell'istanzione gli vengono assegnati i valori
		next = n; //nodo successivo
		prev = p; //nodo precedente
	}
	
	
	//restituisce l'oggetto di tipo E
	public E getInfo(){ return info; }
	
	//restituisce il nodo successivo al generico
	public NodeOrdList<E> getNext(){ return next; }
	
	//restituisce il nodo precedente al generico
	public NodeOrdList<E> getPrev(){ return prev; }
	
	//imposta l'oggetto di tipo E con quello dentro p
	public void setInfo(E p){ info = p; }
	
	//imposta di reimpostare con questo il successivo al generico
	public void setNext(NodeOrdList<E> n){ next = n; }
	
	//imposta di reimpostare con questo il precedente al generico
	public void setPrev(NodeOrdList<E> p){ prev = p; }
	
}
