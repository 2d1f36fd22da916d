/*
 * Stand-in for BioJava 3's structure API (biojava3-structure, package org.biojava.bio.structure),
 * which no reachable registry serves. It holds a structure of org.biojava.nbio.structure
 * (biojava-structure 4.2.12), which does the real work.
 */
package org.biojava.bio.structure;

/**
 * A class here; BioJava 3 declares Structure as an interface.
 */
public class Structure {

	final org.biojava.nbio.structure.Structure struttura;

	public Structure(org.biojava.nbio.structure.Structure struttura) {
		this.struttura = struttura;
	}

	/** The PDB text of this structure, written by biojava-structure 4.2.12. */
	public String toPDB() {
		return struttura.toPDB();
	}
}
