/*
 * Stand-in for BioJava 3's structure API (biojava3-structure, package org.biojava.bio.structure),
 * which no reachable registry serves. It hands on to org.biojava.nbio.structure.StructureTools
 * (biojava-structure 4.2.12).
 */
package org.biojava.bio.structure;

public class StructureTools {

	/** The structure reduced to one chain; an unmatched chain id is retried in upper case. */
	public static Structure getReducedStructure(Structure s, String chainId) throws Exception {
		// This stub declares Exception, broader than BioJava 3's StructureException.
		return new Structure(org.biojava.nbio.structure.StructureTools.getReducedStructure(s.struttura, chainId));
	}
}
