/**
 * Lista doppiamente linkata di NodeOrdList tenuta in ordine secondo compareTo: la testa contiene
 * l'elemento massimo e getNext() procede verso gli elementi minori.
 */
public class OrderedList<E extends Comparable<E>> {

	private NodeOrdList<E> testa; //nodo con l'elemento massimo, null se la lista è vuota

	public OrderedList() {
		testa = null;
	}

	//inserisce in ordine; a parità di valore il nuovo elemento segue quelli già presenti
	public void insertOrdered(E e) {
		NodeOrdList<E> prec = null;
		NodeOrdList<E> corr = testa;
		// Skips every element not smaller than e, so equal values stay ahead of it: inserting 5
		// into 9,5,2 gives 9,5,5(new),2.
		while (corr != null && corr.getInfo().compareTo(e) >= 0) {
			prec = corr;
			corr = corr.getNext();
		}
		NodeOrdList<E> nuovo = new NodeOrdList<E>(e, corr, prec);
		if (prec == null) testa = nuovo;
		else prec.setNext(nuovo);
		// The old successor must point back to the new node, or a walk with getPrev would skip it.
		if (corr != null) corr.setPrev(nuovo);
	}

	//restituisce il nodo con l'elemento massimo, null se la lista è vuota
	public NodeOrdList<E> getMax() {
		return testa;
	}

	//scollega il nodo che contiene o; il nodo cancellato conserva il proprio next
	public void delete(Object o) {
		for (NodeOrdList<E> corr = testa; corr != null; corr = corr.getNext()) {
			// Only the first node whose element equals o is unlinked; if none matches, the list is
			// unchanged.
			if (corr.getInfo().equals(o)) {
				if (corr.getPrev() == null) testa = corr.getNext();
				else corr.getPrev().setNext(corr.getNext());
				// The unlinked node still points forward, so a walk that deletes its current node
				// can go on with getNext.
				if (corr.getNext() != null) corr.getNext().setPrev(corr.getPrev());
				return;
			}
		}
	}
}
