/*
 * Wraps one DOM node and gives simple ways to read XML: attributes as strings or ints, the first
 * text value, and lists of direct children filtered by a NodeValidator. The String constructor
 * parses a whole document and moves to its first element child. The Node constructor wraps a node
 * that already exists, and getChildren uses it to build its results. getChild and getChildValue
 * narrow getChildren by name and by position.
 */
package org.calrelio.jee.dao.jdbc.importer.xml;

import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlNode {
   private Node node;

public XmlNode(String source) {
	try{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// no external entities or DTDs are loaded
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// DocumentBuilder.parse(String) treats the argument as a URI to read from, not as the XML
		// text itself.
		Document document = builder.parse(source);
		node = document.getFirstChild();
		// Skips leading siblings that are not elements, such as comments or processing
		// instructions, so that node ends on the root element.
		while(node.getNodeType() != Node.ELEMENT_NODE)
			node = node.getNextSibling();
	}
	catch (Exception e) {
		// If parsing fails, node stays null and every later getter on this object throws
		// NullPointerException.
		System.out.println(e.getMessage());
	}
}

public XmlNode(Node node) {
	this.node = node;
}

public String getAttribute(String name){
	NamedNodeMap attributes = node.getAttributes();
	if(attributes.getNamedItem(name) != null)
	return attributes.getNamedItem(name).getNodeValue();
	// A missing attribute gives an empty string, which getIntAttribute then turns into -1.
	return "";
}

public int getIntAttribute(String name){
	String value = getAttribute(name);
	
	try{
	return Integer.parseInt(value);
	}
	catch (Exception e) {
	// A missing or non-numeric attribute gives -1, so a stored value of -1 can't be told apart
	// from a failure.
	return -1;
	}
}

public String getValue(){
	
	// Reads only the first child's value, trimmed, so the element must start with text; an empty
	// element gives an empty string.
	Node child = node.getFirstChild();
	return child == null ? "" : child.getNodeValue().trim();
	
}

public List<XmlNode> getChildren() {
	return getChildren(new NodeTypeValidator(Node.ELEMENT_NODE));
}

public List<XmlNode> getChildren(String name) {
	return getChildren(new NodeNameValidator(name));
}

public XmlNode getChild(String name) {
	return getChild(0,name);
}

public XmlNode getChild(int index, String name) {
	List<XmlNode> list = getChildren(new NodeNameValidator(name));
	// A missing name or an index past the last match gives null. For example, index 1 with only
	// one matching child returns null.
	if(list.size() <= index)
		return null;
	return list.get(index);
}

public String getChildValue(String name) {
	XmlNode n = getChild(name);
	if(n == null)
		return null;
	return n.getValue();
}

public List<XmlNode> getChildren(NodeValidator validator){
	NodeList nodeList = node.getChildNodes();
	Vector <XmlNode> list = new Vector<>();
      // Tests only direct children, not deeper descendants. Text and comment nodes are tested too,
      // so the validator decides whether they are kept.
      for(int i = 0; i < nodeList.getLength(); i++){
    	  if(validator.valid(nodeList.item(i)))
    	  list.add(new XmlNode(nodeList.item(i)));
      }
	return list;
}


public Node getNode() {
	return node;
}

public void setNode(Node node) {
	this.node = node;
}


}
