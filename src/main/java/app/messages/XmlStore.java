package app.messages;

import com.datamanager.Message;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlStore {

    /**
     * Set by the first constructor call; stays null if parser configuration fails.
     */
    static DocumentBuilder documentBuilder;

    XmlStore() {
        try {
            if (null == documentBuilder) {
                documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();

        }
    }

    void appendFavorites(Document document, Map<String, Set<Message>> favorites) {
        Element root = document.createElement("ROOT");
        document.appendChild(root);
        for (Map.Entry<String, Set<Message>> entry : favorites.entrySet()) {
            Element element = document.createElement("f");
            element.setAttribute("n", entry.getKey());
            root.appendChild(element);
            Set<Message> messages = entry.getValue();
            for (Message m : messages) {
                appendMessage(document, element, m);
            }
        }

    }

    void appendMessage(Document document, Element parent, Message message) {
        Element element = document.createElement("M");
        parent.appendChild(element);
        Element idElement = document.createElement("I");
        idElement.setTextContent(Integer.toString(message.getId()));
        element.appendChild(idElement);
        Element contentElement = document.createElement("C");
        contentElement.setTextContent(message.getContent());
        element.appendChild(contentElement);
    }

    String childText(Node parent, String key) {
        Element element = (Element) parent;
        // Takes the first element with that tag at any depth, not only direct children; a missing
        // tag gives an empty string.
        Node node = element.getElementsByTagName(key).item(0);
        String content = "";
        if (null != node) {
            content = node.getTextContent();
        }
        return content;
    }

    Map<String, Set<Message>> parseFavorites(InputSource source) throws IOException, SAXException {
        Map<String, Set<Message>> map = new HashMap<String, Set<Message>>();
        NodeList list = documentBuilder.parse(source).getElementsByTagName("f");
        int length = list.getLength();
        for (int i = 0; i < length; ++i) {
            Node fNode = list.item(i);
            // The n attribute becomes the map key, so a repeated n overwrites the earlier set.
            map.put(fNode.getAttributes().getNamedItem("n").getTextContent(), parseMessages((Element) fNode));
        }
        return map;
    }

    SortedMap<CaseInsensitiveKey, SortedMap<String, String>> parseDictionary(InputSource source) throws IOException,
            SAXException {
        SortedMap<CaseInsensitiveKey, SortedMap<String, String>> content = new TreeMap<CaseInsensitiveKey, SortedMap<String, String>>();
        String key = null;
        NodeList list = documentBuilder.parse(source).getElementsByTagName("t");
        int topiclength = list.getLength();
        String format = null;
        for (int i = 0; i < topiclength; ++i) {
            Node node = list.item(i);
            String topic = node.getAttributes().getNamedItem("n").getTextContent();

            Element element = (Element) node;
            NodeList sublist = element.getElementsByTagName("b");
            int topicitemlength = sublist.getLength();
            SortedMap<String, String> child = new TreeMap<String, String>();
            for (int j = 0; j < topicitemlength; ++j) {
                Node bNode = sublist.item(j);
                // U+FFFD replacement characters are stripped; keys are stored uppercased, so names
                // differing only in case collapse into one entry and the later format wins.
                key = bNode.getAttributes().getNamedItem("n").getTextContent().replaceAll("\ufffd", "");
                format = bNode.getAttributes().getNamedItem("f").getTextContent();
                child.put(key.toUpperCase(), format);
            }
            // A repeated topic, in any case, replaces the earlier topic's entries because
            // CaseInsensitiveKey compares ignoring case.
            content.put(new CaseInsensitiveKey(topic), child);
        }
        return content;
    }

    Set<Message> parseMessages(Element element) {
        NodeList list = element.getElementsByTagName("M");
        int length = list.getLength();
        Set<Message> messages = new HashSet<Message>(length);
        String[] keys = { "I", "C" };
        for (int i = 0; i < length; ++i) {
            Node node = list.item(i);
            Message m = new Message();
            m.setId(Integer.parseInt(childText(node, keys[0])));
            m.setContent(childText(node, keys[1]).replaceAll("\ufffd", ""));
            messages.add(m);
        }
        return messages;
    }

    Set<Message> parseMessageDoc(InputSource source) throws IOException, SAXException {
        Document document = documentBuilder.parse(source);
        // Requires the document's first child node to be its root element, or the cast throws
        // ClassCastException.
        return parseMessages((Element) document.getFirstChild());
    }

    public void writeFavorites(FileOutputStream outputStream, Map<String, Set<Message>> favorites) {
        try {
            // A fresh document each call, so the file holds only the current map.
            Document document = documentBuilder.newDocument();

            appendFavorites(document, favorites);

            // write the content into xml file
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();

            StreamResult result = new StreamResult(outputStream);
            DOMSource source = new DOMSource(document);
            // On success the stream is closed here, so callers need not close it.
            transformer.transform(source, result);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("File saved!");
    }
}
