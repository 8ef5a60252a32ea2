/*
 * Accepts a DOM node only when its numeric node type equals the one given at construction, for
 * example Node.ELEMENT_NODE.
 */
package org.calrelio.jee.dao.jdbc.importer.xml;

import org.w3c.dom.Node;

public class NodeTypeValidator implements NodeValidator {
  private int nodeType;
  
	public NodeTypeValidator(int nodeType) {
		super();
		this.nodeType = nodeType;
	}

	@Override
	public boolean valid(Node node) {
		if(nodeType == node.getNodeType())
			return true;
		return false;
	}

}
