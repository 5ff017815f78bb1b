/*
 * Declares a single callback for types that fill their own state from a DOM element.
 */
package ctrip.viewcache.save.xml;

import org.w3c.dom.Element;

public interface XmlInterface {
	  public void readFromXml(Element el);
}
