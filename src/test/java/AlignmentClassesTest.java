/*
 * Unit tests for QCP and for an OrderedList of Alignment objects, which are built with no mappings
 * and only an LRMSD. The list tests walk from getMax through getNext, the same path that callers
 * of the list take.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class AlignmentClassesTest {

	@Test
	public void qcpIgnoresRotationAndTranslationAndMeasuresTheRest() {
		double[][] a = {{0, 1, 0, 2, 3}, {0, 0, 1, 2, -1}, {0, 0, 0, 1, 4}};
		double[][] b = new double[3][5];
		double c = Math.cos(0.7), s = Math.sin(0.7);
		for (int j = 0; j < 5; j++) { // rotated about z, then translated
			b[0][j] = c * a[0][j] - s * a[1][j] + 4;
			b[1][j] = s * a[0][j] + c * a[1][j] - 2;
			b[2][j] = a[2][j] + 7;
		}
		// A rigid motion leaves nothing to measure, so the LRMSD is zero within rounding.
		assertEquals(0.0, new QCP().getLRMSD(a, b), 1e-6);
		// Once centred, b is a stretched twice along x: points at ±1 against ±2 are 1 apart after
		// the best superposition, giving an LRMSD of 1.
		assertEquals(1.0, new QCP().getLRMSD(new double[][] {{1, -1}, {0, 0}, {0, 0}}, new double[][] {{2, -2}, {0, 0}, {0, 0}}), 1e-6);
	}

	private static Alignment al(double lrmsd) {
		return new Alignment(new Vector[0], lrmsd);
	}

	private static List<Alignment> walk(OrderedList<Alignment> list) {
		List<Alignment> out = new ArrayList<Alignment>();
		for (NodeOrdList<Alignment> n = list.getMax(); n != null; n = n.getNext())
			out.add(n.getInfo());
		return out;
	}

	@Test
	public void orderedListWalksFromLowestLrmsdKeepingTiesInInsertionOrder() {
		OrderedList<Alignment> list = new OrderedList<Alignment>();
		assertNull(list.getMax());
		Alignment a = al(2.0), b = al(0.5), c = al(1.0), d = al(0.5), e = al(3.0);
		for (Alignment x : new Alignment[] {a, b, c, d, e})
			list.insertOrdered(x);
		// The walk starts at the lowest LRMSD, and the two 0.5 entries keep their insertion order,
		// b before d.
		assertEquals(List.of(b, d, c, a, e), walk(list));
	}

	@Test
	public void deletingTheCurrentNodeWhileWalkingReachesTheRest() {
		OrderedList<Alignment> list = new OrderedList<Alignment>();
		Alignment[] al = {al(0.1), al(0.2), al(0.3), al(0.4)};
		for (Alignment x : al)
			list.insertOrdered(x);
		List<Alignment> seen = new ArrayList<Alignment>();
		for (NodeOrdList<Alignment> n = list.getMax(); n != null; n = n.getNext()) {
			seen.add(n.getInfo());
			if (n.getInfo() != al[2]) // as checkOverlap does: delete, then getNext() on the deleted node
				list.delete(n.getInfo());
		}
		// All four are visited although three were deleted mid-walk, because a deleted node keeps
		// its next.
		assertEquals(List.of(al), seen);
		assertEquals(List.of(al[2]), walk(list));
	}
}
