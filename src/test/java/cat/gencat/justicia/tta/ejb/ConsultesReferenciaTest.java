/*
 * Drives the remote service end to end through sample XML requests and then reads its database to
 * check what the service logged. Each helper loads a sample, overwrites the fields a test varies
 * and unwraps the response, so each test changes only its inputs and expected values. The tests
 * cover master-table lookups, client and permission rejections, the version catalogue and
 * procedure lookups by organ, number and year, checking return codes, returned records, and audit
 * and access-history rows.
 */
package cat.gencat.justicia.tta.ejb;

import static cat.gencat.justicia.tta.ejb.Contenidor.exemple;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cat.gencat.justicia.tta.xmlbeans.TtaConsultaProcedimentsNIGDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaProcedimentsNIGRetornDocument.TtaConsultaProcedimentsNIGRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaVersioTaulesMestresDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaVersioTaulesMestresRetornDocument.TtaConsultaVersioTaulesMestresRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaTaulaMestraDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaTaulaMestraRetornDocument.TtaconsultaTaulaMestraRetorn;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Comprovació del client, històric d'accessos i auditoria, taules mestres i procediments per NIG.
 */
public class ConsultesReferenciaTest {

    /**
     * Remote EJB from Contenidor.ejb2(); every call goes through it except the catalogue test,
     * which uses ejb3.
     */
    private TTAAlsbEJBRemote servei;

    private JdbcTemplate bd;

    /**
     * Runs before each test, so each one gets its own service reference and JdbcTemplate.
     */
    @Before
    public void engega() throws Exception {
        servei = Contenidor.ejb2();
        bd = Contenidor.bd();
    }

    /**
     * Loads the 02-consulta-tme.xml sample and overwrites only client, table code and language;
     * all other request fields keep the sample's values.
     */
    private TtaconsultaTaulaMestraRetorn consultaTME(String client, String taula, String idioma) throws Exception {
        TtaconsultaTaulaMestraDocument peticio = exemple("02-consulta-tme.xml");
        peticio.getTtaconsultaTaulaMestra().getDadesAplicacio().setCodiClient(client);
        peticio.getTtaconsultaTaulaMestra().getDadesTME().setCodiTME(taula);
        peticio.getTtaconsultaTaulaMestra().getDadesTME().setIdiomaTME(idioma);
        return servei.consultaTME(peticio).getTtaconsultaTaulaMestraRetorn();
    }

    /**
     * The subquery finds the highest ID among this client's rows and the outer query returns that
     * row, which is the most recent one only if IDs grow with insertion; queryForMap throws when
     * no row matches, for example when the client was never logged.
     */
    private Map<String, Object> darreraFila(String taula, String client) {
        return bd.queryForMap("SELECT * FROM " + taula + " WHERE ID = (SELECT MAX(ID) FROM " + taula + " WHERE CODI_CLIENT = ?)", client);
    }

    /**
     * Expects code "0" and two records, the second (index 1) in Spanish, then checks that the
     * newest audit row names the service, holds the request XML and the CDA, and that the access
     * history logged 0.
     */
    @Test
    public void consultaTMERetornaElsRegistresEnLIdiomaIEnDeixaAuditoria() throws Exception {
        TtaconsultaTaulaMestraRetorn retorn = consultaTME("APP_GESTIO", "IMPLICACIO", "CAS");

        assertEquals("0", retorn.getDadesError().getCodiRetorn());
        assertEquals(2, retorn.getLlistatRegistresTME().sizeOfRegistreTMEArray());
        assertEquals("Demandado", retorn.getLlistatRegistresTME().getRegistreTMEArray(1).getDescripcioReg());
        Map<String, Object> auditoria = darreraFila("TTATB_AUDITORIA_CRIDES", "APP_GESTIO");
        assertEquals("SRV_CONSULTA_TME", auditoria.get("CODI_SERVEI"));
        assertTrue(((String) auditoria.get("XML_PETICIO")).contains("IMPLICACIO"));
        assertEquals("cda-gestio", auditoria.get("NOM_CDA"));
        // assertEquals with an Object argument boxes 0 as Integer, so this passes only if the
        // driver returns CODI_RETORN as an Integer.
        assertEquals(0, darreraFila("TTATB_HISTORIC_ACCES", "APP_GESTIO").get("CODI_RETORN"));
    }

    /**
     * An unknown table gives "-4" and no record list at all rather than an empty one.
     */
    @Test
    public void consultaTMEDUnaTaulaDesconegudaRetornaError() throws Exception {
        TtaconsultaTaulaMestraRetorn retorn = consultaTME("APP_GESTIO", "NO_EXISTEIX", "CAT");

        assertEquals("-4", retorn.getDadesError().getCodiRetorn());
        assertNull(retorn.getLlistatRegistresTME());
    }

    @Test
    public void clientDesconegutRetornaMenysTresINomesQuedaALHistoric() throws Exception {
        // Counting audit rows before and after shows that a "-3" for an unknown client is written
        // to the access history but adds no audit row.
        int auditories = bd.queryForObject("SELECT COUNT(*) FROM TTATB_AUDITORIA_CRIDES", Integer.class);

        assertEquals("-3", consultaTME("APP_DESCONEGUDA", "IMPLICACIO", "CAT").getDadesError().getCodiRetorn());
        assertEquals(-3, darreraFila("TTATB_HISTORIC_ACCES", "APP_DESCONEGUDA").get("CODI_RETORN"));
        assertEquals(auditories, (int) bd.queryForObject("SELECT COUNT(*) FROM TTATB_AUDITORIA_CRIDES", Integer.class));
    }

    /**
     * Three different rejections share "-8" and differ only in the message: an inactive client,
     * the language ENG, and APP_CONSULTA calling a versions service it is not allowed to use.
     */
    @Test
    public void clientInactiuServeiNoPermesIIdiomaNoAdmesEsRebutgen() throws Exception {
        TtaconsultaTaulaMestraRetorn inactiu = consultaTME("APP_BAIXA", "IMPLICACIO", "CAT");
        TtaconsultaTaulaMestraRetorn idioma = consultaTME("APP_GESTIO", "IMPLICACIO", "ENG");
        TtaConsultaVersioTaulesMestresDocument versions = exemple("01-consulta-versions-tme.xml");
        versions.getTtaConsultaVersioTaulesMestres().getDadesAplicacio().setCodiClient("APP_CONSULTA");
        TtaConsultaVersioTaulesMestresRetorn noPermes = servei.consultaVersionsTME(versions).getTtaConsultaVersioTaulesMestresRetorn();

        assertEquals("-8", inactiu.getDadesError().getCodiRetorn());
        assertTrue(inactiu.getDadesError().getMsgError().contains("no està activa"));
        assertEquals("-8", idioma.getDadesError().getCodiRetorn());
        assertTrue(idioma.getDadesError().getMsgError().contains("ENG"));
        assertEquals("-8", noPermes.getDadesError().getCodiRetorn());
        assertTrue(noPermes.getDadesError().getMsgError().contains("SRV_CONSULTA_VERSIONS_TME"));
    }

    /**
     * Expects no error block at all, ten tables, and JURISDICCIO at version 1.2 as the fifth entry
     * (index 4).
     */
    @Test
    public void consultaVersionsTMERetornaElCataleg() throws Exception {
        TtaConsultaVersioTaulesMestresRetorn retorn = Contenidor.ejb3()
                .consultaVersionsTME(Contenidor.<TtaConsultaVersioTaulesMestresDocument>exemple("01-consulta-versions-tme.xml"))
                .getTtaConsultaVersioTaulesMestresRetorn();

        assertNull(retorn.getDadesError());
        assertEquals(10, retorn.getLlistatTaulesTME().sizeOfTaulaTMEArray());
        assertEquals("JURISDICCIO", retorn.getLlistatTaulesTME().getTaulaTMEArray(4).getCodiTME());
        assertEquals("1.2", retorn.getLlistatTaulesTME().getTaulaTMEArray(4).getVersio());
    }

    private TtaConsultaProcedimentsNIGRetorn procediments(String organ, String numero, String any) throws Exception {
        TtaConsultaProcedimentsNIGDocument peticio = exemple("03-consulta-procediments-nig.xml");
        peticio.getTtaConsultaProcedimentsNIG().getDadesConsulta().setCodiOrgan(organ);
        peticio.getTtaConsultaProcedimentsNIG().getDadesConsulta().setNumProcediment(numero);
        peticio.getTtaConsultaProcedimentsNIG().getDadesConsulta().setAnyProcediment(any);
        return servei.consultaProcedimentsNIG(peticio).getTtaConsultaProcedimentsNIGRetorn();
    }

    /**
     * The second lookup expects isSetProcedimentAcumulat to be false, so a missing accumulated
     * procedure is an absent element, not an empty one.
     */
    @Test
    public void consultaProcedimentsNIGRetornaElProcedimentIElSeuAcumulat() throws Exception {
        TtaConsultaProcedimentsNIGRetorn acumulat = procediments("0801942001", "345", "2026");
        TtaConsultaProcedimentsNIGRetorn sol = procediments("0801944002", "77", "2026");

        assertEquals("0", acumulat.getDadesError().getCodiRetorn());
        assertEquals("0801942120268000345", acumulat.getLlistatProcedimentsNIG().getProcedimentArray(0).getNIG());
        assertEquals("Judici verbal", acumulat.getLlistatProcedimentsNIG().getProcedimentArray(0).getDescProcediment());
        assertEquals("0801942120258000120",
                acumulat.getLlistatProcedimentsNIG().getProcedimentArray(0).getProcedimentAcumulat().getNIG());
        assertEquals("120", acumulat.getLlistatProcedimentsNIG().getProcedimentArray(0).getProcedimentAcumulat().getNumProcediment());
        assertFalse(sol.getLlistatProcedimentsNIG().getProcedimentArray(0).isSetProcedimentAcumulat());
    }

    /**
     * No match gives "-3" with no list; a bad organ and a two-digit year give one "-8" whose
     * message names both problems, so both are reported in one reply.
     */
    @Test
    public void consultaProcedimentsNIGSenseResultatODadesIncorrectes() throws Exception {
        TtaConsultaProcedimentsNIGRetorn capProcediment = procediments("0801942001", "999", "2026");
        TtaConsultaProcedimentsNIGRetorn incorrecte = procediments("BCN", "345", "26");

        assertEquals("-3", capProcediment.getDadesError().getCodiRetorn());
        assertNull(capProcediment.getLlistatProcedimentsNIG());
        assertEquals("-8", incorrecte.getDadesError().getCodiRetorn());
        assertTrue(incorrecte.getDadesError().getMsgError().contains("òrgan"));
        assertTrue(incorrecte.getDadesError().getMsgError().contains("quatre xifres"));
    }
}
