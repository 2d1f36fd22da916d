/*
 * Keeps structure names in an ascending Vector and tells list views about each single-row insert
 * or removal.
 */
import java.util.Collections;
import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * Modello della lista delle strutture: i nomi restano in ordine alfabetico crescente, lo stesso
 * che ListPanel ottiene con Collections.sort sui vettori dei nomi e dei file.
 */
public class SortedListModel extends AbstractListModel<String> {

	private Vector<String> nomi = new Vector<String>(); //nomi ordinati

	//inserisce il nome nella sua posizione ordinata
	public void add(String nome) {
		int pos = Collections.binarySearch(nomi, nome);
		// binarySearch returns -(insertion point) - 1 when the name is absent: adding 2xyz.pdb to
		// 1abc.pdb, 3big.pdb gives -2, so position 1.
		if (pos < 0) pos = -pos - 1;
		nomi.add(pos, nome);
		fireIntervalAdded(this, pos, pos);
	}

	public void removeElement(Object nome) {
		// Only the first equal name is removed.
		int pos = nomi.indexOf(nome);
		if (pos >= 0) {
			nomi.remove(pos);
			fireIntervalRemoved(this, pos, pos);
		}
	}

	public String getElementAt(int i) {
		return nomi.get(i);
	}

	public int getSize() {
		return nomi.size();
	}
}
