/*
 * A yes-or-no test that decides whether one DOM node passes a filter.
 */
package org.calrelio.jee.dao.jdbc.importer.xml;

import org.w3c.dom.Node;

public interface NodeValidator {
	public boolean valid(Node node);
}
