/*
 * Checks the MySQL side of Database on the local Stock database. Produit is emptied before each
 * test, so select returns its header plus only the rows that test inserted. The tests cover
 * select, the key search, the forms of insert, the counts from executeUpdate, statement closing
 * and table listing.
 */
package org.calrelio.jee.doa.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.calrelio.jee.doa.jdbc.datasource.MySQLDataSource;
import org.calrelio.jee.doa.models.Produit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of exp01-exp03 on database Stock of the local server, loaded from resources/schema.sql.
 */
class MySqlJobsTest {
	private Database db;

	@BeforeEach
	void emptyProduit() {
		db = new Database(new MySQLDataSource("Stock"));
		db.executeUpdate("DELETE FROM Produit");
	}

	@Test
	void selectGivesHeaderThenRows() {
		db.executeUpdate("INSERT INTO Produit VALUES('C01','Clavier',150,10)");
		assertArrayEquals(new String[][] {{"code", "designation", "prix", "quantite"}, {"C01", "Clavier", "150", "10"}},
				db.select("Produit"));
	}

	@Test
	void selectByKeyMatchesPartOfValue() {
		db.executeUpdate("INSERT INTO Produit VALUES('C01','Clavier',150,10)");
		db.executeUpdate("INSERT INTO Produit VALUES('C02','L''ecran',900,2)");
		// The key matches part of the value, and its quote doesn't break the query: "'ec" finds
		// only L'ecran.
		String[][] data = db.select("Produit", "designation", "'ec");
		assertEquals(2, data.length);
		assertEquals("C02", data[1][0]);
	}

	@Test
	void insertsRowOfValues() {
		assertEquals(1, db.insert("Produit", "C04", "Souris", 130, 20));
		assertArrayEquals(new String[] {"C04", "Souris", "130", "20"}, db.select("Produit")[1]);
		// Too few values for four columns inserts nothing and returns 0 instead of throwing.
		assertEquals(0, db.insert("Produit", "C06", "Trop court"));
	}

	@Test
	void insertClosesItsStatement() throws Exception {
		Connection real = db.getDb();
		List<Statement> statements = new ArrayList<>();
		// The proxy forwards every call to the real connection and keeps each Statement it
		// returns, so the test can check afterwards that insert closed it.
		db.setDb((Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (proxy, method, args) -> {
			Object result = method.invoke(real, args);
			if(result instanceof Statement)
				statements.add((Statement) result);
			return result;
		}));
		assertEquals(1, db.insert("Produit", "C04", "Souris", 130, 20));
		assertTrue(statements.get(0).isClosed());
	}

	@Test
	void insertsProduitByItsFields() {
		assertEquals(1, db.insert(new Produit("C05", "Scanner", 700, 3)));
		assertArrayEquals(new String[] {"C05", "Scanner", "700", "3"}, db.select("Produit")[1]);
	}

	@Test
	void insertsTableSkippingHeader() {
		String[][] table = {{"code", "designation", "prix", "quantite"}, {"C01", "Clavier", "150", "10"}, {"C02", "Ecran", "900", "2"}};
		// Row 0 is taken as the header and skipped, so two rows go in.
		assertEquals(2, db.insert("Produit", table));
		assertEquals(3, db.select("Produit").length);
	}

	@Test
	void executeUpdateCountsRowsAndFailureGivesZero() {
		db.insert("Produit", "C01", "Clavier", 150, 10);
		db.insert("Produit", "C02", "Ecran", 900, 2);
		assertEquals(2, db.executeUpdate("UPDATE Produit SET quantite = 0"));
		// A statement on a missing table gives 0 rather than an exception.
		assertEquals(0, db.executeUpdate("UPDATE Absent SET quantite = 0"));
	}

	@Test
	void listsOnlyThisDatabasesTables() {
		// Only Stock's table appears, because the URL sets nullDatabaseMeansCurrent.
		assertEquals(List.of("Produit"), db.getTables());
	}
}
