/*
 * Accepts a DOM node only when its node name equals, case-sensitively, the name given at
 * construction.
 */
package org.calrelio.jee.dao.jdbc.importer.xml;

import org.w3c.dom.Node;

public class NodeNameValidator implements NodeValidator {

	private String nodeName;

	public NodeNameValidator(String nodeName) {
		super();
		this.nodeName = nodeName;
	}

	@Override
	public boolean valid(Node node) {
	
		return nodeName.equals(node.getNodeName());
	}
	

}
