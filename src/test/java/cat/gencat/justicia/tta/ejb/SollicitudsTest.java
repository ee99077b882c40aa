/*
 * Drives the request lifecycle through the EJB 2 remote view, from registration to delivery data.
 * Each test parses an XML example from the examples folder, edits a few fields and calls the
 * service. It then checks return codes and descriptions, and sometimes reads or writes the same
 * database through JdbcTemplate. Every test that needs a request creates its own, either by
 * registration followed by the annex call or by the single-call document variant. A few tests
 * insert rows directly to stand in for later stages such as registry validation or a receipt. The
 * container and database are shared across tests, so assertions look rows up by each test's own
 * remote number.
 */
package cat.gencat.justicia.tta.ejb;

import static cat.gencat.justicia.tta.ejb.Contenidor.exemple;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocRetornDocument.TtaAfegirDadesSollicitudDocRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocRetornDocument.TtaAltaSollicitudDocRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaLliuramentDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaValidaExisteixSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaValidaExisteixSollicitudRetornDocument.TtaValidaExisteixSollicitudRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaaltaSollicitudAnnexosDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaaltaSollicitudRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaEstatSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaEstatSollicitudRetornDocument.TtaconsultaEstatSollicitudRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaLliuramentDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn;
import cat.gencat.justicia.tta.xmlbeans.TtaesborraSollicitudDocument;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * La vida d'una sol·licitud, de l'alta a les dades de lliurament, per la vista EJB 2.
 */
public class SollicitudsTest {

    /**
     * Remote EJB 2 interface, fetched anew before each test from the container that Contenidor
     * creates once and reuses.
     */
    private TTAAlsbEJBRemote servei;

    /**
     * Template over the database named in tta.properties; Contenidor.bd starts the container
     * first, so the schema the service uses is already in place.
     */
    private JdbcTemplate bd;

    /**
     * Runs before every test: each test gets its own remote reference and template, but all of
     * them share one container and one database.
     */
    @Before
    public void engega() throws Exception {
        servei = Contenidor.ejb2();
        bd = Contenidor.bd();
    }

    /**
     * Unwraps the plain registration response; the document variant has its own return type and is
     * unwrapped by its callers.
     */
    private TtaaltaSollicitudRetorn alta(TtaAltaSollicitudDocument peticio) throws Exception {
        return servei.altaSollicitud(peticio).getTtaaltaSollicitudRetorn();
    }

    /**
     * Only the number of names is used, never the names themselves; the request id ties the
     * annexes to an earlier registration. The loop starts at index fitxers.length and removes
     * entries from there while the example still has more, setting NumDocsAnnex to the number of
     * names. With one name, index 1 is removed if present. With as many names as the example's
     * entries, the example is sent unchanged.
     */
    private TtaaltaSollicitudRetorn annexos(String idSollicitud, String... fitxers) throws Exception {
        TtaaltaSollicitudAnnexosDocument peticio = exemple("05-alta-sollicitud-annexos.xml");
        peticio.getTtaaltaSollicitudAnnexos().setIdSollicitud(idSollicitud);
        for (int i = fitxers.length; i < peticio.getTtaaltaSollicitudAnnexos().getLlistatDocs().sizeOfFitxerArray(); i++) {
            peticio.getTtaaltaSollicitudAnnexos().getLlistatDocs().removeFitxer(i);
            peticio.getTtaaltaSollicitudAnnexos().setNumDocsAnnex(fitxers.length);
        }
        return servei.altaSollicitudAnnexos(peticio).getTtaaltaSollicitudRetorn();
    }

    /** Alta de l'exemple i enviament dels seus annexos; retorna el número remot. */
    private String presentada() throws Exception {
        // The registration response carries both the internal request id, used for the annex call,
        // and the remote number, which the later queries take.
        TtaaltaSollicitudRetorn alta = alta(Contenidor.<TtaAltaSollicitudDocument>exemple("04-alta-sollicitud.xml"));
        return annexos(alta.getDadesSollicitud().getDadesDesarAnnexos().getIdSollicitud(), "doc-demanda", "doc-poder")
                .getDadesSollicitud().getNumSollicitudRemota();
    }

    /**
     * The document variant registers in one call with no annex step, and the full document test
     * expects it to be PRESENTADA immediately, so tests that need a submitted request without
     * annexes use this helper.
     */
    private String altaDoc() throws Exception {
        return servei.altaSollicitud(Contenidor.<TtaAltaSollicitudDocDocument>exemple("11-alta-sollicitud-doc.xml"))
                .getTtaAltaSollicitudDocRetorn().getDadesSollicitud().getNumSollicitudRemota();
    }

    /**
     * The language code is passed through as given; CAT and CAS are the values the tests use.
     */
    private TtaconsultaEstatSollicitudRetorn estat(String numSollicitud, String idioma) throws Exception {
        TtaconsultaEstatSollicitudDocument peticio = exemple("06-consulta-estat-sollicitud.xml");
        peticio.getTtaconsultaEstatSollicitud().getDadesConsulta().setNumSollicitud(numSollicitud);
        peticio.getTtaconsultaEstatSollicitud().getDadesConsulta().setIdiomaConsulta(idioma);
        return servei.consultaEstatSollicitud(peticio).getTtaconsultaEstatSollicitudRetorn();
    }

    /**
     * The client code and the applicant's identification are both set here, because the tests
     * change each one separately to check that a mismatch is refused.
     */
    private TtaConsultaDadesSolliRetorn dades(String numSollicitud, String client, String identificacio) throws Exception {
        TtaConsultaDadesSolliDocument peticio = exemple("10-consulta-dades-sollicitud.xml");
        peticio.getTtaConsultaDadesSolli().getDadesAplicacio().setCodiClient(client);
        peticio.getTtaConsultaDadesSolli().getDadesConsulta().setNumSollicitud(numSollicitud);
        peticio.getTtaConsultaDadesSolli().getDadesSollicitant().getIdentificacio().setNumeroIdentificatiu(identificacio);
        return servei.consultaDadesSollicitud(peticio).getTtaConsultaDadesSolliRetorn();
    }

    @Test
    public void altaSollicitudAmbAnnexosRetornaOnDesarLos() throws Exception {
        TtaaltaSollicitudRetorn retorn = alta(Contenidor.<TtaAltaSollicitudDocument>exemple("04-alta-sollicitud.xml"));

        // A successful registration without annexes yet expects code 1, not 0, and declares two
        // pending annexes.
        assertEquals("1", retorn.getDadesSollicitud().getCodiRetorn());
        assertEquals(2, retorn.getDadesSollicitud().getDadesDesarAnnexos().getNumDocsAnnex());
        // The annex folder is the fixed base path followed by the request id returned in the same
        // response.
        assertEquals("/var/tta/annexos/" + retorn.getDadesSollicitud().getDadesDesarAnnexos().getIdSollicitud(),
                retorn.getDadesSollicitud().getDadesDesarAnnexos().getPathAnnexos());
        // Until the annexes arrive, the state stays PENDENT_ANNEXOS.
        assertEquals("PENDENT_ANNEXOS", estat(retorn.getDadesSollicitud().getNumSollicitudRemota(), "CAT").getDadesSollicitud().getCodiEstat());
    }

    @Test
    public void altaSollicitudAmbDadesIncorrectesRetornaLaLlistaDErrors() throws Exception {
        // Each edit below breaks one separate rule, so a single call collects every validation
        // message at once.
        TtaAltaSollicitudDocument peticio = exemple("04-alta-sollicitud.xml");
        TtaAltaSollicitudDocument.TtaAltaSollicitud.Sollicitud sollicitud = peticio.getTtaAltaSollicitud().getSollicitud();
        sollicitud.getDadesSollicitud().getClassificacioSollicitud().setCodiJurisdiccio("PENAL");
        // Array indexes are 0-based but messages number from 1, so intervener index 1 is reported
        // as Intervinent 2, relation index 0 as Relació 1 and annex index 1 as Annex 2.
        sollicitud.getLlistaIntervinents().getIntervinentArray(1).getDadesIntervinent().setCodiImplicacio("TESTIMONI");
        sollicitud.getLlistaRelacionsIntervinentCollaborador().getRelacioIntervinentCollaboradorArray(0).getIntervinentRelacio()
                .getIntervinentFisicRelacio().setNumeroIdentificatiu("99999999R");
        // Removing the collaborator from relation 0 leaves the relation pointing at nobody, which
        // yields the collaborator message checked below.
        sollicitud.getLlistaRelacionsIntervinentCollaborador().getRelacioIntervinentCollaboradorArray(0).unsetCollaboradorRelacio();
        sollicitud.getLlistaFitxersAnnexos().getFitxerAnnexArray(1).setIdFitxerAnnex("DOC-DEMANDA");

        TtaaltaSollicitudRetorn retorn = alta(peticio);

        assertEquals("-8", retorn.getDadesError().getCodiRetorn());
        // On a validation failure the response carries only the error block, with no request data.
        assertNull(retorn.getDadesSollicitud());
        // All messages are joined into one string so each check can use contains and print the
        // full list when it fails.
        String errors = Arrays.toString(retorn.getDadesError().getLlistatErrorsValidacio().getMsgErrorArray());
        assertTrue(errors, errors.contains("La jurisdicció PENAL"));
        assertTrue(errors, errors.contains("Intervinent 2: la implicació TESTIMONI"));
        assertTrue(errors, errors.contains("Relació 1: l'intervinent"));
        assertTrue(errors, errors.contains("Relació 1: el col·laborador no és a la sol·licitud"));
        assertTrue(errors, errors.contains("Annex 1: el tipus de document 1"));
        assertTrue(errors, errors.contains("Annex 2: falta l'identificador del fitxer o està repetit"));
    }

    @Test
    public void altaSollicitudAnnexosPresentaLaSollicitudIReescriuLAuditoria() throws Exception {
        TtaaltaSollicitudRetorn alta = alta(Contenidor.<TtaAltaSollicitudDocument>exemple("04-alta-sollicitud.xml"));
        TtaaltaSollicitudAnnexosDocument peticio = exemple("05-alta-sollicitud-annexos.xml");
        peticio.getTtaaltaSollicitudAnnexos().setIdSollicitud(alta.getDadesSollicitud().getDadesDesarAnnexos().getIdSollicitud());

        // Keeps the whole response document rather than unwrapping it, so that its XML text can be
        // compared with what the audit table stored.
        TtaaltaSollicitudRetornDocument retorn = servei.altaSollicitudAnnexos(peticio);

        // The annex call answers 0, unlike the 1 returned at registration, and keeps the remote
        // number from registration.
        assertEquals("0", retorn.getTtaaltaSollicitudRetorn().getDadesSollicitud().getCodiRetorn());
        assertEquals(alta.getDadesSollicitud().getNumSollicitudRemota(), retorn.getTtaaltaSollicitudRetorn().getDadesSollicitud().getNumSollicitudRemota());
        // Reads the newest APP_GESTIO audit row, which must hold exactly this response's XML.
        // Running this check before any further service call keeps that row tied to the annex
        // call.
        assertEquals(retorn.xmlText(), bd.queryForObject("SELECT XML_RESPOSTA FROM TTATB_AUDITORIA_CRIDES WHERE ID = "
                + "(SELECT MAX(ID) FROM TTATB_AUDITORIA_CRIDES WHERE CODI_CLIENT = 'APP_GESTIO')", String.class));
        // Once the annexes are accepted, the state moves from PENDENT_ANNEXOS to PRESENTADA.
        assertEquals("PRESENTADA", estat(alta.getDadesSollicitud().getNumSollicitudRemota(), "CAT").getDadesSollicitud().getCodiEstat());
    }

    @Test
    public void altaSollicitudAnnexosQueNoCoincideixenEsborraLaSollicitud() throws Exception {
        TtaaltaSollicitudRetorn alta = alta(Contenidor.<TtaAltaSollicitudDocument>exemple("04-alta-sollicitud.xml"));

        // Sends one name where the registration declared two, so the counts disagree.
        TtaaltaSollicitudRetorn retorn = annexos(alta.getDadesSollicitud().getDadesDesarAnnexos().getIdSollicitud(), "doc-demanda");

        assertEquals("-8", retorn.getDadesError().getCodiRetorn());
        assertTrue(retorn.getDadesError().getDescError().contains("no coincideixen"));
        // After the rejected annexes the request is gone: a state query returns the same -3 that
        // an unknown number gets in the state query test.
        assertEquals("-3", estat(alta.getDadesSollicitud().getNumSollicitudRemota(), "CAT").getDadesError().getCodiRetorn());
    }

    @Test
    public void esborraSollicitudLaTreuIUnIdentificadorDesconegutEsError() throws Exception {
        TtaaltaSollicitudRetorn alta = alta(Contenidor.<TtaAltaSollicitudDocument>exemple("04-alta-sollicitud.xml"));
        TtaesborraSollicitudDocument peticio = exemple("14-esborra-sollicitud.xml");
        peticio.getTtaesborraSollicitud().setIdSollicitud(alta.getDadesSollicitud().getDadesDesarAnnexos().getIdSollicitud());

        // The same request document is sent twice: first deletion returns 0, the query then finds
        // nothing, and deleting the already removed id returns -8.
        assertEquals("0", servei.esborraSollicitud(peticio).getTtaesborratSollicitudRetorn().getDadesRetorn().getCodiRetorn());
        assertEquals("-3", estat(alta.getDadesSollicitud().getNumSollicitudRemota(), "CAT").getDadesError().getCodiRetorn());
        assertEquals("-8", servei.esborraSollicitud(peticio).getTtaesborratSollicitudRetorn().getDadesRetorn().getCodiRetorn());
    }

    @Test
    public void consultaLliuramentRetornaLesDadesDeLliuramentIDelRegistre() throws Exception {
        String numSollicitud = presentada();
        // Looks up the database id behind the remote number so that rows for later stages can be
        // attached to it.
        Long id = bd.queryForObject("SELECT ID FROM TTATB_SOLLICITUD WHERE NUM_SOLLICITUD_REMOTA = ?", Long.class, numSollicitud);
        // Inserts a registry validation and a destination court directly, standing in for
        // processing that happens after submission; the assertions expect the service to turn
        // their codes into descriptions.
        bd.update("INSERT INTO TTATB_VALIDACIO_REGISTRE (ID_SOLLICITUD, CODI_UNITAT_REG, CODI_PROC_REG, ANY_REG, NUM_REG, NIG) "
                + "VALUES (?, '0801942001', 'VERBAL', '2026', '345', '0801942120268000345')", id);
        bd.update("INSERT INTO TTATB_INCOACIO_DESTI (ID_SOLLICITUD, CODI_UNITAT_DESTI, CODI_JURIS_UNITAT_DESTI) "
                + "VALUES (?, '0801942001', 'CIVIL')", id);
        TtaconsultaLliuramentDocument peticio = exemple("07-consulta-lliurament.xml");
        peticio.getTtaconsultaLliurament().getDadesConsulta().setNumSollicitud(numSollicitud);

        TtaconsultaLliuramentRetorn retorn = servei.consultaLliuramentSollicitud(peticio).getTtaconsultaLliuramentRetorn();

        assertEquals("Reclamació de quantitat", retorn.getDadesSollicitudPresentada().getDadesLliurament().getDescAssumpte());
        assertEquals("PRESENTADA", retorn.getDadesSollicitudPresentada().getDadesLliurament().getCodiEstatActual());
        assertEquals(numSollicitud, retorn.getDadesSollicitudPresentada().getDadesLliurament().getNumeroSollicitud());
        assertEquals("Jutjat de Primera Instància 1 de Barcelona", retorn.getDadesSollicitudPresentada().getValidacioRegistre().getDescUnitatReg());
        assertEquals("0801942120268000345", retorn.getDadesSollicitudPresentada().getValidacioRegistre().getNIG());
        assertEquals("Civil", retorn.getDadesSollicitudPresentada().getLlistaIncoacionsDesti().getIncoacioDestiArray(0).getDescJurisUnitatDesti());
        // No rejection row was inserted, so the rejection block must be absent.
        assertNull(retorn.getDadesSollicitudPresentada().getRebuigRegistre());

        // Reuses the same request with a different applicant identification; the service refuses
        // it with -3 rather than revealing the data.
        peticio.getTtaconsultaLliurament().getDadesSollicitant().setNumIdentSollicitant("33333333P");
        assertEquals("-3", servei.consultaLliuramentSollicitud(peticio).getTtaconsultaLliuramentRetorn().getDadesError().getCodiRetorn());
    }

    @Test
    public void consultaEstatSollicitudRetornaLEstatEnLIdiomaIElNumeroLliurat() throws Exception {
        String numSollicitud = altaDoc();
        // Writes the delivered number directly, since no service call in these tests sets it.
        bd.update("UPDATE TTATB_SOLLICITUD SET NUM_SOLLICITUD_LLIURADA = 'L-77' WHERE NUM_SOLLICITUD_REMOTA = ?", numSollicitud);

        TtaconsultaEstatSollicitudRetorn retorn = estat(numSollicitud, "CAS");

        assertEquals(numSollicitud, retorn.getDadesSollicitud().getNumSollicitud());
        assertEquals("L-77", retorn.getDadesSollicitud().getNumSollicitudLliurada());
        // With CAS as the language, the description comes back as Presentada.
        assertEquals("Presentada", retorn.getDadesSollicitud().getDescripcioEstat());
        // An unknown remote number answers with an error block, code -3.
        assertEquals("-3", estat("NO-EXISTEIX", "CAS").getDadesError().getCodiRetorn());
    }

    /**
     * Edits only the first annex of the example: its file id and document type.
     */
    private TtaValidaExisteixSollicitudRetorn validaExisteix(String numSollicitud, String idFitxer, int tipusDocument) throws Exception {
        TtaValidaExisteixSollicitudDocument peticio = exemple("08-valida-existeix-sollicitud.xml");
        peticio.getTtaValidaExisteixSollicitud().getSollicitud().getDadesSollicitud().setNumSollicitud(numSollicitud);
        peticio.getTtaValidaExisteixSollicitud().getSollicitud().getLlistaFitxersAnnexos().getFitxerAnnexArray(0).setIdFitxerAnnex(idFitxer);
        peticio.getTtaValidaExisteixSollicitud().getSollicitud().getLlistaFitxersAnnexos().getFitxerAnnexArray(0).setCodiTipusDocument(tipusDocument);
        return servei.validaExisteixSollicitud(peticio).getTtaValidaExisteixSollicitudRetorn();
    }

    @Test
    public void validaExisteixSollicitudValidaElsAnnexosIRetornaLaCarpeta() throws Exception {
        String numSollicitud = presentada();
        Long id = bd.queryForObject("SELECT ID FROM TTATB_SOLLICITUD WHERE NUM_SOLLICITUD_REMOTA = ?", Long.class, numSollicitud);

        // A new file id with type 2 passes; reusing doc-demanda, already sent by presentada, with
        // type 3 yields two validation messages.
        TtaValidaExisteixSollicitudRetorn valid = validaExisteix(numSollicitud, "doc-nou", 2);
        TtaValidaExisteixSollicitudRetorn invalid = validaExisteix(numSollicitud, "doc-demanda", 3);
        TtaValidaExisteixSollicitudRetorn inexistent = validaExisteix("NO-EXISTEIX", "doc-nou", 2);
        // Built by hand rather than through the helper because the file id has to be removed, not
        // replaced.
        TtaValidaExisteixSollicitudDocument senseId = exemple("08-valida-existeix-sollicitud.xml");
        senseId.getTtaValidaExisteixSollicitud().getSollicitud().getDadesSollicitud().setNumSollicitud(numSollicitud);
        senseId.getTtaValidaExisteixSollicitud().getSollicitud().getLlistaFitxersAnnexos().getFitxerAnnexArray(0).unsetIdFitxerAnnex();

        assertEquals("0", valid.getDadesError().getCodiRetorn());
        // The annex folder returned here is the base path followed by the database id read above.
        assertEquals("/var/tta/annexos/" + id, valid.getDadesError().getPathAnnexos());
        assertEquals("-8", invalid.getDadesError().getCodiRetorn());
        assertEquals(2, invalid.getDadesError().getLlistatErrorsValidacio().sizeOfMsgErrorArray());
        assertEquals("Sol·licitud inexistent", inexistent.getDadesError().getDescError());
        // For an unknown request no folder path is returned.
        assertNull(inexistent.getDadesError().getPathAnnexos());
        // A missing file id gets its own code, -7, distinct from the -8 for validation messages.
        assertEquals("-7", servei.validaExisteixSollicitud(senseId).getTtaValidaExisteixSollicitudRetorn().getDadesError().getCodiRetorn());
    }

    /**
     * Sets the number on the caller's document, so a request reused after this call keeps it.
     */
    private TtaAfegirDadesSollicitudRetorn afegir(TtaAfegirDadesSollicitudDocument peticio, String numSollicitud) throws Exception {
        peticio.getTtaAfegirDadesSollicitud().getSollicitud().getDadesSollicitud().setNumSollicitud(numSollicitud);
        return servei.afegirDadesSollicitud(peticio).getTtaAfegirDadesSollicitudRetorn();
    }

    @Test
    public void afegirDadesSollicitudDesaLesDadesNoves() throws Exception {
        String numSollicitud = presentada();

        TtaAfegirDadesSollicitudRetorn retorn = afegir(Contenidor.<TtaAfegirDadesSollicitudDocument>exemple("09-afegir-dades-sollicitud.xml"),
                numSollicitud);

        assertEquals("0", retorn.getDadesSollicitud().getCodiRetorn());
        // Reads the data back through the consultation service with the applicant identification
        // that owns the request.
        TtaConsultaDadesSolliRetorn.DadesSollicitud dades = dades(numSollicitud, "APP_GESTIO", "11111111H").getDadesSollicitud();
        // The example's collaborator list plus the added one make two; the added one, Laia, was
        // sent without addresses, so that list stays unset.
        assertEquals(2, dades.getLlistaCollaboradors().sizeOfCollaboradorArray());
        assertEquals("Laia", dades.getLlistaCollaboradors().getCollaboradorArray(1).getDadesCollaborador().getNom());
        assertFalse(dades.getLlistaCollaboradors().getCollaboradorArray(1).isSetLlistaAdrecaCollaboradors());
        assertEquals(2, dades.getLlistaRelacionsIntervinentCollaborador().sizeOfRelacioIntervinentCollaboradorArray());
        // The new annex follows the two sent by presentada, so it sits at index 2.
        assertEquals("DOC-PODER-NOU", dades.getLlistaFitxersAnnexos().getFitxerAnnexArray(2).getIdFitxerAnnex());
    }

    @Test
    public void afegirDadesSollicitudInformaLEstatDeCadaSeccioIRebutjaElClientDesconegut() throws Exception {
        String numSollicitud = presentada();
        TtaAfegirDadesSollicitudDocument peticio = exemple("09-afegir-dades-sollicitud.xml");
        // Points relation 0 at an intervener the request doesn't have and removes its
        // collaborator, so only the relations section fails.
        peticio.getTtaAfegirDadesSollicitud().getSollicitud().getLlistaRelacionsIntervinentCollaborador().getRelacioIntervinentCollaboradorArray(0)
                .getIntervinentRelacio().getIntervinentFisicRelacio().setNomIntervinentFis("Ningú Enlloc");
        peticio.getTtaAfegirDadesSollicitud().getSollicitud().getLlistaRelacionsIntervinentCollaborador().getRelacioIntervinentCollaboradorArray(0)
                .unsetCollaboradorRelacio();

        // Partial result: each section reports its own state, collaborators and annexes AFEGIDA,
        // relations REBUTJADA. The overall code is still -8, and the intervener state stays unset
        // because that section is not checked here.
        TtaAfegirDadesSollicitudRetorn parcial = afegir(peticio, numSollicitud);
        // The same document is sent again with an unknown client code, which is refused with -3.
        peticio.getTtaAfegirDadesSollicitud().getDadesAplicacio().setCodiClient("APP_DESCONEGUDA");
        TtaAfegirDadesSollicitudRetorn desconegut = afegir(peticio, numSollicitud);

        assertEquals("-8", parcial.getDadesError().getCodiRetorn());
        assertEquals("AFEGIDA", parcial.getDadesError().getEstatAfegirCollaboradors());
        assertEquals("REBUTJADA", parcial.getDadesError().getEstatAfegirRelacions());
        assertEquals("AFEGIDA", parcial.getDadesError().getEstatAfegirAnnexes());
        assertFalse(parcial.getDadesError().isSetEstatAfegirIntervinents());
        assertEquals("Relació 1: l'intervinent no és a la sol·licitud", parcial.getDadesError().getLlistatErrorsValidacio().getMsgErrorArray(0));
        assertEquals("Relació 1: el col·laborador no és a la sol·licitud", parcial.getDadesError().getLlistatErrorsValidacio().getMsgErrorArray(1));
        assertEquals("-3", desconegut.getDadesError().getCodiRetorn());
    }

    @Test
    public void consultaDadesSollicitudRetornaElQueEsVaDesarNomesAlSeuSollicitant() throws Exception {
        String numSollicitud = presentada();

        // The identification is sent with a lowercase letter, 11111111h, and is still expected to
        // match the applicant.
        TtaConsultaDadesSolliRetorn retorn = dades(numSollicitud, "APP_GESTIO", "11111111h");

        assertEquals("0", retorn.getDadesError().getCodiRetorn());
        TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents intervinents = retorn.getDadesSollicitud().getLlistaIntervinents();
        assertEquals(2, intervinents.sizeOfIntervinentArray());
        assertEquals("12345678Z", intervinents.getIntervinentArray(0).getDadesIntervinent().getIntervinentFisic().getDocumentIdentificatiuFisic()
                .getNumeroIdentificatiu());
        assertEquals("08001", intervinents.getIntervinentArray(0).getLlistaAdrecaIntervinent().getAdrecaIntervinent().getCodiPostal());
        assertEquals("Vila", intervinents.getIntervinentArray(1).getDadesIntervinent().getIntervinentJuridic().getDadesRepresentantJuridic()
                .getPrimerCognomRepresentant());
        // The legal-person intervener was stored without addresses, so its address list comes back
        // unset rather than empty.
        assertFalse(intervinents.getIntervinentArray(1).isSetLlistaAdrecaIntervinent());
        assertEquals("Maria Puig Soler", retorn.getDadesSollicitud().getLlistaRelacionsIntervinentCollaborador()
                .getRelacioIntervinentCollaboradorArray(0).getIntervinentRelacio().getIntervinentFisicRelacioArray(0).getNomIntervinentFis());
        assertEquals(1, retorn.getDadesSollicitud().getLlistaFitxersAnnexos().getFitxerAnnexArray(0).getCodiTipusDocument());
        // Both another person's identification and an unknown client get -3; for the unknown
        // client the response also carries no request data.
        assertEquals("-3", dades(numSollicitud, "APP_GESTIO", "33333333P").getDadesError().getCodiRetorn());
        TtaConsultaDadesSolliRetorn desconegut = dades(numSollicitud, "APP_DESCONEGUDA", "11111111H");
        assertEquals("-3", desconegut.getDadesError().getCodiRetorn());
        assertNull(desconegut.getDadesSollicitud());
    }

    @Test
    public void altaSollicitudDocDesaElsAnnexosJaDesatsIExigeixElSeuCami() throws Exception {
        TtaAltaSollicitudDocDocument peticio = exemple("11-alta-sollicitud-doc.xml");
        // The first call succeeds; the same document is then edited and sent again as a second
        // request.
        TtaAltaSollicitudDocRetorn retorn = servei.altaSollicitud(peticio).getTtaAltaSollicitudDocRetorn();
        // Removing the path of annex 1 and the collaborator of relation 1 should produce one
        // message for each in the same response.
        peticio.getTtaAltaSollicitudDoc().getSollicitud().getLlistaFitxersAnnexos().getFitxerAnnexArray(0).unsetPathFitxer();
        peticio.getTtaAltaSollicitudDoc().getSollicitud().getLlistaRelacionsIntervinentCollaborador().getRelacioIntervinentCollaboradorArray(0)
                .unsetCollaboradorRelacio();
        TtaAltaSollicitudDocRetorn senseCami = servei.altaSollicitud(peticio).getTtaAltaSollicitudDocRetorn();
        TtaAltaSollicitudDocDocument senseRelacions = exemple("11-alta-sollicitud-doc.xml");
        // A request with no relations list at all is accepted, so the list is optional even though
        // an incomplete relation is rejected.
        senseRelacions.getTtaAltaSollicitudDoc().getSollicitud().unsetLlistaRelacionsIntervinentCollaborador();
        TtaAltaSollicitudDocDocument desconegut = exemple("11-alta-sollicitud-doc.xml");
        desconegut.getTtaAltaSollicitudDoc().getDadesAplicacio().setCodiClient("APP_DESCONEGUDA");

        assertEquals("0", retorn.getDadesSollicitud().getCodiRetorn());
        assertEquals("PRESENTADA", estat(retorn.getDadesSollicitud().getNumSollicitudRemota(), "CAT").getDadesSollicitud().getCodiEstat());
        // The stored annex path is the one sent in the request. queryForObject requires exactly
        // one annex row for that remote number and throws otherwise.
        assertEquals("/var/tta/documents/2026/demanda.pdf", bd.queryForObject("SELECT A.PATH_FITXER FROM TTATB_SOLLICITUD_FITXER_ANNEX A "
                + "JOIN TTATB_SOLLICITUD S ON S.ID = A.ID_SOLLICITUD WHERE S.NUM_SOLLICITUD_REMOTA = ?", String.class,
                retorn.getDadesSollicitud().getNumSollicitudRemota()));
        assertEquals("-8", senseCami.getDadesError().getCodiRetorn());
        String errors = Arrays.toString(senseCami.getDadesError().getLlistatErrorsValidacio().getMsgErrorArray());
        assertTrue(errors, errors.contains("Annex 1: cal el camí i l'identificador del document desat"));
        assertTrue(errors, errors.contains("Relació 1: el col·laborador no és a la sol·licitud"));
        assertEquals("0", servei.altaSollicitud(senseRelacions).getTtaAltaSollicitudDocRetorn().getDadesSollicitud().getCodiRetorn());
        assertEquals("-3", servei.altaSollicitud(desconegut).getTtaAltaSollicitudDocRetorn().getDadesError().getCodiRetorn());
    }

    @Test
    public void afegirDadesSollicitudDocComprovaQueLaSollicitudExisteix() throws Exception {
        String numSollicitud = altaDoc();
        // The document variant of adding data goes through the same afegirDadesSollicitud name as
        // the plain one; the argument type picks the overload.
        TtaAfegirDadesSollicitudDocDocument peticio = exemple("12-afegir-dades-sollicitud-doc.xml");
        peticio.getTtaAfegirDadesSollicitudDoc().getSollicitud().getDadesSollicitud().setNumSollicitud(numSollicitud);
        TtaAfegirDadesSollicitudDocRetorn retorn = servei.afegirDadesSollicitud(peticio).getTtaAfegirDadesSollicitudDocRetorn();
        peticio.getTtaAfegirDadesSollicitudDoc().getSollicitud().getDadesSollicitud().setNumSollicitud("NO-EXISTEIX");
        TtaAfegirDadesSollicitudDocRetorn inexistent = servei.afegirDadesSollicitud(peticio).getTtaAfegirDadesSollicitudDocRetorn();

        assertEquals("0", retorn.getDadesSollicitud().getCodiRetorn());
        // Checks that the legal-person intervener with NIF B11223344 was stored with
        // identification type CIF.
        assertEquals("CIF", bd.queryForObject("SELECT J.CODI_TIPUS_IDENT FROM TTATB_INTERVINENT_JURIDIC J JOIN TTATB_INTERVINENT I "
                + "ON I.ID = J.ID_INTERVINENT JOIN TTATB_SOLLICITUD S ON S.ID = I.ID_SOLLICITUD WHERE S.NUM_SOLLICITUD_REMOTA = ? "
                + "AND J.NIF = 'B11223344'", String.class, numSollicitud));
        assertEquals("Sol·licitud inexistent", inexistent.getDadesError().getDescError());
        assertNull(inexistent.getDadesSollicitud());

        // Restores the real number on the same request, changes the first annex id and adds a
        // relation that names only that legal intervener, with no collaborator.
        peticio.getTtaAfegirDadesSollicitudDoc().getSollicitud().getDadesSollicitud().setNumSollicitud(numSollicitud);
        peticio.getTtaAfegirDadesSollicitudDoc().getSollicitud().getLlistaFitxersAnnexos().getFitxerAnnexArray(0).setIdFitxerAnnex("nomines-2025");
        peticio.getTtaAfegirDadesSollicitudDoc().getSollicitud().addNewLlistaRelacionsIntervinentCollaborador().addNewRelacioIntervinentCollaborador()
                .addNewIntervinentRelacio().addNewIntervinentJuridicRelacio().setNumeroIdentificatiu("B11223344");
        TtaAfegirDadesSollicitudDocRetorn senseCollaborador = servei.afegirDadesSollicitud(peticio).getTtaAfegirDadesSollicitudDocRetorn();
        // The relation is rejected while the annex is still added, so the call returns -8 with
        // per-section states.
        assertEquals("-8", senseCollaborador.getDadesError().getCodiRetorn());
        assertEquals("REBUTJADA", senseCollaborador.getDadesError().getEstatAfegirRelacions());
        assertEquals("AFEGIDA", senseCollaborador.getDadesError().getEstatAfegirAnnexes());
    }

    @Test
    public void consultaLliuramentDocRetornaLaReferenciaDelRebutDemanat() throws Exception {
        String numSollicitud = altaDoc();
        // INSERT ... SELECT resolves the request id from its remote number in one statement and
        // adds a receipt of type REBUT.
        bd.update("INSERT INTO TTATB_DOCUMENT_SOLLICITUD (ID_SOLLICITUD, TIPUS_DOCUMENT, PATH_FITXER, NOM_FITXER, EXTENSIO, IDENTIFICADOR_DOC) "
                + "SELECT ID, 'REBUT', '/var/tta/rebuts', 'rebut', 'pdf', 'rebut-uuid' FROM TTATB_SOLLICITUD WHERE NUM_SOLLICITUD_REMOTA = ?",
                numSollicitud);
        TtaConsultaLliuramentDocDocument peticio = exemple("13-consulta-lliurament-doc.xml");
        peticio.getTtaConsultaLliuramentDoc().getDadesConsulta().setNumSollicitud(numSollicitud);

        TtaConsultaLliuramentDocRetorn retorn = servei.consultaLliuramentSollicitud(peticio).getTtaConsultaLliuramentDocRetorn();

        assertEquals("Juicio ordinario", retorn.getDadesSollicitudPresentada().getDadesLliurament().getDescProcediment());
        // The receipt identifier is expected both inside the receipt data and as a separate
        // top-level field.
        assertEquals("rebut-uuid", retorn.getDadesRebut().getIdentificadorDoc());
        assertEquals("rebut-uuid", retorn.getIdentificadorRebut());
        assertEquals("advocada.ferrer", retorn.getDadesRebut().getIdentificacio().getIdentificadorUsuari());
        // Only a receipt row was inserted, so the summary block must be absent.
        assertNull(retorn.getDadesResum());
    }
}
