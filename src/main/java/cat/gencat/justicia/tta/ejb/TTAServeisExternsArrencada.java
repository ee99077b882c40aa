package cat.gencat.justicia.tta.ejb;

import java.io.File;
import java.lang.reflect.Method;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.NamingException;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Arrencada del servei: engega el contenidor EJB incrustat i, per a cada fitxer XML de la línia
 * d'ordres, en l'ordre donat, envia la petició per la vista EJB 2 a l'operació que pren aquest
 * document i n'escriu la resposta.
 */
public final class TTAServeisExternsArrencada {

    private static final String JNDI = "java:global/tta-serveis-externs/TTAServeisExternsEJBBean!";

    private TTAServeisExternsArrencada() {
    }

    public static void main(String[] args) throws Exception {
        try (EJBContainer contenidor = EJBContainer.createEJBContainer()) {
            TTAAlsbEJBRemote servei = cercar(contenidor, TTAAlsbEJBRemoteHome.class).create();
            System.out.println("test(): " + servei.test());
            for (String fitxer : args) {
                XmlObject peticio = XmlObject.Factory.parse(new File(fitxer));
                System.out.println("<!-- " + fitxer + " -->");
                System.out.println(((XmlObject) operacio(peticio).invoke(servei, peticio))
                        .xmlText(new XmlOptions().setSavePrettyPrint()));
            }
        }
    }

    /**
     * Cerca una vista del servei (la interfície de negoci o la home EJB 2) al contenidor.
     */
    public static <T> T cercar(EJBContainer contenidor, Class<T> vista) throws NamingException {
        return vista.cast(contenidor.getContext().lookup(JNDI + vista.getName()));
    }

    private static Method operacio(XmlObject peticio) {
        for (Method metode : TTAAlsbEJBRemote.class.getMethods()) {
            if (metode.getParameterCount() == 1 && metode.getParameterTypes()[0].isInstance(peticio)) {
                return metode;
            }
        }
        throw new IllegalArgumentException("Cap operació pren el document " + peticio.schemaType().getName());
    }
}
