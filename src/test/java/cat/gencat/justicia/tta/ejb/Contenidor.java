package cat.gencat.justicia.tta.ejb;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;

import org.apache.xmlbeans.XmlObject;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Contenidor EJB compartit pels tests, engegat i consultat com ho fa l'arrencada, i accés a la
 * mateixa base de dades per comprovar el que s'hi desa.
 */
final class Contenidor {

    private static EJBContainer contenidor;

    private Contenidor() {
    }

    static synchronized EJBContainer obtenir() {
        if (contenidor == null) {
            contenidor = EJBContainer.createEJBContainer();
            Runtime.getRuntime().addShutdownHook(new Thread(contenidor::close));
        }
        return contenidor;
    }

    static TTAAlsbEJBRemote ejb2() throws Exception {
        return TTAServeisExternsArrencada.cercar(obtenir(), TTAAlsbEJBRemoteHome.class).create();
    }

    static ITTAServeisExternsEJBRemote ejb3() throws Exception {
        return TTAServeisExternsArrencada.cercar(obtenir(), ITTAServeisExternsEJBRemote.class);
    }

    /** Petició d'exemple de la carpeta examples/, per modificar-la en cada test. */
    @SuppressWarnings("unchecked")
    static <T extends XmlObject> T exemple(String fitxer) throws Exception {
        return (T) XmlObject.Factory.parse(new File("examples", fitxer));
    }

    static JdbcTemplate bd() throws Exception {
        Properties config = new Properties();
        try (InputStream in = Contenidor.class.getResourceAsStream("/tta.properties")) {
            config.load(in);
        }
        obtenir();
        return new JdbcTemplate(new DriverManagerDataSource(config.getProperty("tta.jdbc.url"), config.getProperty("tta.jdbc.usuari"),
                config.getProperty("tta.jdbc.contrasenya")));
    }
}
