/**
 * LRMSD di due insiemi di punti dopo la sovrapposizione rigida ottima (traslazione e rotazione),
 * calcolato con il metodo del polinomio caratteristico dei quaternioni (QCP): il massimo
 * autovalore della matrice chiave 4x4 si trova con Newton-Raphson sul suo polinomio
 * caratteristico, senza calcolare la rotazione.
 */
public class QCP {

	//a e b sono matrici 3xN: le righe 0, 1, 2 contengono x, y, z, la colonna j il j-esimo residuo
	public double getLRMSD(double[][] a, double[][] b) {
		// Both matrices must have the same number of columns n; the sums below pair column k of a
		// with column k of b.
		int n = a[0].length;
		double[][] ca = centra(a), cb = centra(b);
		double e0 = 0.0; //(Ga + Gb) / 2
		double[][] m = new double[3][3]; //matrice dei prodotti interni, m[i][j] = somma a_i * b_j
		double s2 = 0.0;
		for (int k = 0; k < n; k++)
			for (int i = 0; i < 3; i++) {
				// Summed over all coordinates, e0 ends as half the total squared distance of both
				// centred sets from the origin.
				e0 += (ca[i][k] * ca[i][k] + cb[i][k] * cb[i][k]) / 2.0;
				for (int j = 0; j < 3; j++)
					m[i][j] += ca[i][k] * cb[j][k];
			}
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				s2 += m[i][j] * m[i][j];

		double sxx = m[0][0], sxy = m[0][1], sxz = m[0][2];
		double syx = m[1][0], syy = m[1][1], syz = m[1][2];
		double szx = m[2][0], szy = m[2][1], szz = m[2][2];
		double[][] chiave = {
			{sxx + syy + szz, syz - szy, szx - sxz, sxy - syx},
			{syz - szy, sxx - syy - szz, sxy + syx, szx + sxz},
			{szx - sxz, sxy + syx, -sxx + syy - szz, syz + szy},
			{sxy - syx, szx + sxz, syz + szy, -sxx - syy + szz}};

		//polinomio caratteristico lambda^4 + c2 lambda^2 + c1 lambda + c0
		double c2 = -2.0 * s2;
		// c1 is -8 times the determinant of m, written out by cofactors along its first row.
		double c1 = -8.0 * (sxx * (syy * szz - syz * szy) - sxy * (syx * szz - syz * szx) + sxz * (syx * szy - syy * szx));
		// determinante rewrites chiave in place, which does no harm since chiave is not read
		// afterwards.
		double c0 = determinante(chiave);

		//Newton-Raphson da e0, che non è minore del massimo autovalore
		double lambda = e0;
		// Starting from above, the steps descend to the largest root instead of a smaller one; the
		// cap of 500 bounds the loop if the relative tolerance is never reached.
		for (int it = 0; it < 500; it++) {
			double p = ((lambda * lambda + c2) * lambda + c1) * lambda + c0;
			double dp = (4.0 * lambda * lambda + 2.0 * c2) * lambda + c1;
			if (dp == 0.0) break;
			double delta = p / dp;
			lambda -= delta;
			if (Math.abs(delta) <= 1e-11 * Math.abs(lambda)) break;
		}
		// The minimal sum of squared deviations is 2(e0 - lambda), and Math.max clamps tiny
		// negative rounding. Example: a at x = ±1 and b at x = ±2 give e0 = 5 and lambda = 4, so
		// the result is sqrt(2*1/2) = 1.
		return Math.sqrt(Math.max(0.0, 2.0 * (e0 - lambda) / n));
	}

	//copia della matrice 3xN traslata nel proprio baricentro
	private double[][] centra(double[][] v) {
		double[][] c = new double[3][v[0].length];
		for (int i = 0; i < 3; i++) {
			double media = 0.0;
			for (int k = 0; k < v[i].length; k++)
				media += v[i][k] / v[i].length;
			for (int k = 0; k < v[i].length; k++)
				c[i][k] = v[i][k] - media;
		}
		return c;
	}

	//determinante per eliminazione di Gauss con pivot parziale (modifica la matrice)
	private double determinante(double[][] a) {
		double det = 1.0;
		for (int c = 0; c < a.length; c++) {
			int piv = c;
			for (int r = c + 1; r < a.length; r++)
				if (Math.abs(a[r][c]) > Math.abs(a[piv][c])) piv = r;
			// A zero pivot column means the matrix is singular, so the determinant is 0.
			if (a[piv][c] == 0.0) return 0.0;
			if (piv != c) {
				double[] t = a[piv]; a[piv] = a[c]; a[c] = t;
				// Each row swap flips the sign of the determinant.
				det = -det;
			}
			det *= a[c][c];
			for (int r = c + 1; r < a.length; r++) {
				double f = a[r][c] / a[c][c];
				for (int k = c; k < a.length; k++)
					a[r][k] -= f * a[c][k];
			}
		}
		return det;
	}
}
