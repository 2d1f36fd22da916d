/*
 * Holds one candidate alignment as an array of integer vectors with its average LRMSD, and ranks
 * alignments by that score alone.
 */
import java.util.Vector;

public class Alignment implements Comparable<Alignment>{
	private Vector<Integer>[] nodes;
	private double avgLrmsd;
	
	public Alignment(Vector<Integer>[] nodes, double avgLrmsd){
		this.nodes = nodes;
		this.avgLrmsd = avgLrmsd;
	}

	public Vector<Integer>[] getMapping(){
		return nodes;
	}
	
	public double getAvgLrmsd() {
		return avgLrmsd;
	}

	//ordine decrescente rispetto all'lrmsd medio
	@Override
	public int compareTo(Alignment al) {
		if(this.getAvgLrmsd() > al.getAvgLrmsd())
			return -1;
		else if(this.getAvgLrmsd() < al.getAvgLrmsd())
			return 1;
		else
			return 0;
	}

	@Override
	public String toString() {
		// Only the score is printed; the mapping is left out.
		return "LRMSD = " + this.getAvgLrmsd() + ";\n";
	}
}
