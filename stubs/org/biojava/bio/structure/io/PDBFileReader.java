/*
 * Stand-in for BioJava 3's structure API (biojava3-structure, package org.biojava.bio.structure.io),
 * which no reachable registry serves. It hands on to org.biojava.nbio.structure.io.PDBFileReader
 * (biojava-structure 4.2.12).
 */
package org.biojava.bio.structure.io;

import java.io.File;
import java.io.IOException;

import org.biojava.bio.structure.Structure;
import org.biojava.nbio.structure.io.mmcif.ChemCompGroupFactory;
import org.biojava.nbio.structure.io.mmcif.ReducedChemCompProvider;

public class PDBFileReader {

	public Structure getStructure(File f) throws IOException {
		// The offline residue dictionary: otherwise BioJava downloads a definition for every residue.
		ChemCompGroupFactory.setChemCompProvider(new ReducedChemCompProvider());
		return new Structure(new org.biojava.nbio.structure.io.PDBFileReader().getStructure(f));
	}
}
