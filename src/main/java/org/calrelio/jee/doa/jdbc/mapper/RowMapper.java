/*
 * Reorders and filters string rows by column name so an imported row matches a table's columns.
 */
package org.calrelio.jee.doa.jdbc.mapper;

import java.util.Arrays;
import java.util.List;

/**
 * Picks from a row, whose columns are named at construction, the target columns in target order.
 */
public class RowMapper {
	private List<String> columns;
	private String[] target;
	
	public RowMapper(String... columns) {
		this.columns = Arrays.asList(columns);
		// Until setTarget is called, mapRow returns every column in source order.
		this.target = columns;
	}

	public void setTarget(String... target) {
		this.target = target;
	}

	public String[] mapRow(String[] row) {
		String[] values = new String[target.length];
		// With columns (a, b, c) and target (c, a), row {1, 2, 3} gives {3, 1}.
		for(int i = 0; i < target.length; i++)
			values[i] = row[columns.indexOf(target[i])];
		return values;
	}

}
