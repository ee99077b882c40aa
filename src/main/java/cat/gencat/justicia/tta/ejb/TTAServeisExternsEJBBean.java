/*
 * Serves external clients' requests on requests and master tables as a stateless remote EJB: every
 * public method takes an XMLBeans request document and returns an XMLBeans reply document, turning
 * failures into reply content rather than throwing. Most operations share one shape:
 * TTAServeisExternsModelXMLBeansAdapter builds a PeticioDadesAplicacioDomainModel from the client
 * block, validacioBC.validarAplicacio checks it against a service key, sollicitudsExternesBC is
 * called only when the return code is 0, and the reply holds either the mapped result or a
 * DadesError block. Those operations then record the final code in the access history in a finally
 * block and, unless the code is -3, write an audit row with the request and reply XML. The two
 * injected business components are the only shared state, and no per-call data is kept in fields.
 * altaSollicitudAnnexos, esborraSollicitud and validaExisteixSollicitud leave out that finally
 * step.
 */
package cat.gencat.justicia.tta.ejb;

import cat.gencat.justicia.tta.bc.SollicitudsExternesBC;
import cat.gencat.justicia.tta.bc.ValidacioBC;
import cat.gencat.justicia.tta.ejb.adapter.TTAAfegirDadesSollicitudModelXMLBeansAdapter;
import cat.gencat.justicia.tta.ejb.adapter.TTAAfegirDadesSollicitudNewModelXMLBeansAdapter;
import cat.gencat.justicia.tta.ejb.adapter.TTAAltaSollicitudModelXMLBeansAdapter;
import cat.gencat.justicia.tta.ejb.adapter.TTAAltaSollicitudNewModelXMLBeansAdapter;
import cat.gencat.justicia.tta.ejb.adapter.TTAServeisExternsModelXMLBeansAdapter;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaDadesSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaDadesSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaEstatSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaLliuramentSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaLliuramentSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaProcedimentsNigDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaProcedimentsNigRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesSollicitudAnnexosDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesTMEDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesTMERetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.PeticioDadesAplicacioDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.RetornAltaSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAfegirDadesSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAfegirDadesSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAltaSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAltaSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidaExisteixSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidaExisteixSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidacioRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.VersioTMERetornDomainModel;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaLliuramentDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaLliuramentDocRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaProcedimentsNIGDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaProcedimentsNIGRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaVersioTaulesMestresDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaVersioTaulesMestresRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaValidaExisteixSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaValidaExisteixSollicitudRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaaltaSollicitudAnnexosDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaaltaSollicitudRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaEstatSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaEstatSollicitudRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaLliuramentDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaLliuramentRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaTaulaMestraDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaTaulaMestraRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaesborraSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaesborratSollicitudRetornDocument;
import cat.gencat.justicia.utils.exception.JusticiaBusinessException;
import cat.gencat.justicia.utils.interceptor.JusticiaSpringBeanInterceptor;
import cat.gencat.justicia.utils.logger.JusticiaLogger;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.Interceptors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@TransactionAttribute (TransactionAttributeType.SUPPORTS)
@TransactionManagement (TransactionManagementType.CONTAINER)
@Stateless
@Interceptors (JusticiaSpringBeanInterceptor.class)
@Component
@RemoteHome (TTAAlsbEJBRemoteHome.class)
public class TTAServeisExternsEJBBean implements ITTAServeisExternsEJBRemote {

    // Business component for request data: table and catalogue lookups, inserts, deletions, annex
    // loading and the audit rows written after each call.
    @Autowired
    private SollicitudsExternesBC sollicitudsExternesBC;

    // Checks the calling client and application for a given service key, and keeps the access
    // history; its return code decides whether each operation reaches sollicitudsExternesBC.
    @Autowired
    private ValidacioBC validacioBC;


    // Returns a fixed string without touching either component, so callers can test that the bean
    // is reachable.
    @Override
    public String test() {
        return "TTAServeisExternsEJB";
    }


    // Returns one master table (TME) to a validated client. On success the reply carries the
    // adapter's mapping of the table. On a validation or lookup failure it carries a DadesError
    // holding the failing code. Any exception yields a rebuilt reply whose only content is an
    // error with code -7.
    @Override
    public TtaconsultaTaulaMestraRetornDocument consultaTME(TtaconsultaTaulaMestraDocument docIn) {
        // The full request XML goes to the info log before anything else, so even requests that
        // later fail leave a trace.
        JusticiaLogger.info(this.getClass(), "consultaTME=" + docIn.xmlText());

        // Starts empty; exactly one of the success mapping, the DadesError branch or the catch
        // block fills it.
        TtaconsultaTaulaMestraRetornDocument docOut = TtaconsultaTaulaMestraRetornDocument.Factory.newInstance();
        DadesTMERetornDomainModel consultaTMERetornDTO  = new DadesTMERetornDomainModel();
        DadesTMEDomainModel          dadesTMEDTO        = null;
        PeticioDadesAplicacioDomainModel dadesApp;

        try {

            // Comprobamos código de cliente y app

            dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                    docIn.getTtaconsultaTaulaMestra().getDadesAplicacio().getCodiClient(),
                    docIn.getTtaconsultaTaulaMestra().getDadesAplicacio().getDescClient(),
                    docIn.getTtaconsultaTaulaMestra().getDadesAplicacio().getNomCDA(),
                    docIn.getTtaconsultaTaulaMestra().getDadesAplicacio().getCDA());

            // The service key "SRV_CONSULTA_TME" and the TME language from the request are passed
            // along with the client data; the same key is reused below for history and audit, so
            // all three must stay in step.
            consultaTMERetornDTO.setValidacioRetorn(
                    validacioBC.validarAplicacio(dadesApp, "SRV_CONSULTA_TME",
                            docIn.getTtaconsultaTaulaMestra().getDadesTME().getIdiomaTME()));

            // The table query and the request conversion happen only when the application check
            // returns exactly 0.
            if (consultaTMERetornDTO.getValidacioRetorn().getCodiRetorn() == 0) {

                // Comprovar que el codi de taula existeixi
                dadesTMEDTO = TTAServeisExternsModelXMLBeansAdapter.convertirDadesTME(docIn.getTtaconsultaTaulaMestra());

                // The whole DTO is replaced here, so from this point the return code seen by the
                // later checks and by the finally block comes from consultaTaula, not from
                // validarAplicacio.
                consultaTMERetornDTO = sollicitudsExternesBC.consultaTaula(dadesTMEDTO, dadesApp.getCodiClient());

                // The success reply is built only when consultaTaula returned a validation result
                // with code 0.
                if (consultaTMERetornDTO.getValidacioRetorn() != null
                        && consultaTMERetornDTO.getValidacioRetorn().getCodiRetorn() == 0) {
                    // Construïm la resposta
                    docOut.setTtaconsultaTaulaMestraRetorn(
                            TTAServeisExternsModelXMLBeansAdapter.obtenirXmlbeansTaulaMestraRetorn(consultaTMERetornDTO));
                }
            }

            // The code is read again after both branches, so a failed application check and a
            // failed lookup both end up in the same DadesError block.
            if (consultaTMERetornDTO.getValidacioRetorn().getCodiRetorn() != 0) {
                TtaconsultaTaulaMestraRetornDocument.TtaconsultaTaulaMestraRetorn.DadesError error =
                    docOut.addNewTtaconsultaTaulaMestraRetorn().addNewDadesError();

                // The numeric code is written as text; for example a code of 5 becomes "5" in the
                // reply.
                error.setCodiRetorn(String.valueOf(consultaTMERetornDTO.getValidacioRetorn().getCodiRetorn()));
                error.setDescError(consultaTMERetornDTO.getValidacioRetorn().getDescRetorn());
                error.setMsgError(consultaTMERetornDTO.getValidacioRetorn().getMsgRetorn());
            }
        } catch (Exception e) {
            JusticiaLogger.error(this.getClass(), e);
            // The reply is rebuilt from scratch, so anything mapped before the exception is
            // dropped and the client sees only the -7 error block.
            docOut = TtaconsultaTaulaMestraRetornDocument.Factory.newInstance();
            TtaconsultaTaulaMestraRetornDocument.TtaconsultaTaulaMestraRetorn.DadesError error =
                docOut.addNewTtaconsultaTaulaMestraRetorn().addNewDadesError();
            // "-7" is the code this operation uses for any exception caught here, whatever step
            // threw it.
            error.setCodiRetorn("-7");
            String descError = "";
            String msgError = "";
            // The description stays empty unless the exception wraps a cause, in which case the
            // cause's toString is used.
            if (e.getCause() != null) {
                descError = e.getCause().toString();
            }
            // Taken as is from the exception, so it may be null when the exception carries no
            // message.
            msgError = e.getMessage();
            error.setDescError(descError);
            error.setMsgError(msgError);
        } finally {
            // Registre a l'historic d'accessos i a l'auditoria
            try {
                // Runs whether or not the main block succeeded, recording the last known code
                // against the client's code for this service key.
                validacioBC.modificaHistoricAcces(consultaTMERetornDTO.getValidacioRetorn().getCodiRetorn(),
                        docIn.getTtaconsultaTaulaMestra().getDadesAplicacio().getCodiClient(), "SRV_CONSULTA_TME");
                // A code of -3 is still written to the access history but produces no audit row;
                // any other code, including 0, is audited.
                if (consultaTMERetornDTO.getValidacioRetorn().getCodiRetorn() != -3) {
                    // The reply XML goes through retallarInfoXmlRetorn first, so a successful TME
                    // reply is audited in a shortened form, while the request is stored in full.
                    sollicitudsExternesBC.altaAuditoriaCridesServeis(
                            docIn.getTtaconsultaTaulaMestra().getDadesAplicacio().getCodiClient(),
                            docIn.getTtaconsultaTaulaMestra().getDadesAplicacio().getDescClient(), "SRV_CONSULTA_TME",
                            docIn.xmlText(), retallarInfoXmlRetorn(docOut),
                            docIn.getTtaconsultaTaulaMestra().getDadesAplicacio().getNomCDA());
                }
            } catch (Exception e1) {
                // Failures while writing history or audit are only logged; they never change the
                // reply already built.
                JusticiaLogger.error(this.getClass(), e1);
            }
        }

        return docOut;

    }


    // Returns the data and status of one request. Unlike consultaTME, a successful lookup replaces
    // the whole reply document with the adapter's output. The catch block adds an error with code
    // -4 to the existing document instead of rebuilding it.
    @Override
    public TtaConsultaDadesSolliRetornDocument consultaDadesSollicitud(TtaConsultaDadesSolliDocument docIn) {
        JusticiaLogger.info(this.getClass(), "consultaDadesSollicitud=" + docIn.xmlText());

        TtaConsultaDadesSolliRetornDocument docOut = TtaConsultaDadesSolliRetornDocument.Factory.newInstance();
        // Shared with the finally block, which reads its validation code for history and audit.
        ConsultaDadesSollicitudRetornDomainModel consultaDadesRetornDto = new ConsultaDadesSollicitudRetornDomainModel();
        PeticioDadesAplicacioDomainModel dadesApp;

        try {

            // Comprobamos código de cliente y app

            dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                    docIn.getTtaConsultaDadesSolli().getDadesAplicacio().getCodiClient(),
                    docIn.getTtaConsultaDadesSolli().getDadesAplicacio().getDescClient(),
                    docIn.getTtaConsultaDadesSolli().getDadesAplicacio().getNomCDA(),
                    docIn.getTtaConsultaDadesSolli().getDadesAplicacio().getCDA());

            // The language comes from the DadesConsulta block of the request; the service key
            // string passed here is repeated in the finally block and must match it exactly.
            consultaDadesRetornDto.setValidacioRetorn(validacioBC.validarAplicacio(dadesApp,
                    "SRV_CONSULTA_DADES_SOLLICTUD",
                    docIn.getTtaConsultaDadesSolli().getDadesConsulta().getCodiIdioma()));

            // Only a client that passes the application check has its request converted and looked
            // up.
            if (consultaDadesRetornDto.getValidacioRetorn().getCodiRetorn() == 0) {
                ConsultaDadesSollicitudDomainModel dadesSollicitudDTO =
                    TTAServeisExternsModelXMLBeansAdapter.consultaDadesSollicitud2Entity(docIn);

                consultaDadesRetornDto = sollicitudsExternesBC.consultarDadesEstatSollicitud(dadesSollicitudDTO);
            }

            // One test covers both outcomes: code 0 means the check passed and the lookup found
            // the data.
            if (consultaDadesRetornDto.getValidacioRetorn().getCodiRetorn() == 0) {
                // Construïm la resposta
                docOut = TTAServeisExternsModelXMLBeansAdapter.obtenirXmlbeansConsultaDadesSollicitud(consultaDadesRetornDto);
            } else {
                TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesError error =
                    docOut.addNewTtaConsultaDadesSolliRetorn().addNewDadesError();

                error.setCodiRetorn(String.valueOf(consultaDadesRetornDto.getValidacioRetorn().getCodiRetorn()));
                error.setDescError(consultaDadesRetornDto.getValidacioRetorn().getDescRetorn());
                error.setMsgError(consultaDadesRetornDto.getValidacioRetorn().getMsgRetorn());
            }
        } catch (Exception e) {
            JusticiaLogger.error(this.getClass(), e);

            TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesError error =
                docOut.addNewTtaConsultaDadesSolliRetorn().addNewDadesError();
            // "-4" is this operation's code for an exception caught here.
            error.setCodiRetorn("-4");
            String descError = "";
            String msgError = "S'ha produït un error desconegut durant la consulta";
            if (e.getCause() != null) {
                descError = e.getCause().toString();
            }
            msgError = e.getMessage();
            error.setDescError(descError);
            error.setMsgError(msgError);
        } finally {
            // Registre a l'historic d'accessos i a l'auditoria
            try {
                // Records the final code for this service key even after an exception; the audit
                // below is skipped only for code -3.
                validacioBC.modificaHistoricAcces(consultaDadesRetornDto.getValidacioRetorn().getCodiRetorn(),
                        docIn.getTtaConsultaDadesSolli().getDadesAplicacio().getCodiClient(),
                        "SRV_CONSULTA_DADES_SOLLICTUD");
                if (consultaDadesRetornDto.getValidacioRetorn().getCodiRetorn() != -3) {
                    sollicitudsExternesBC.altaAuditoriaCridesServeis(
                            docIn.getTtaConsultaDadesSolli().getDadesAplicacio().getCodiClient(),
                            docIn.getTtaConsultaDadesSolli().getDadesAplicacio().getDescClient(),
                            "SRV_CONSULTA_DADES_SOLLICTUD", docIn.xmlText(), docOut.xmlText(),
                            docIn.getTtaConsultaDadesSolli().getDadesAplicacio().getNomCDA());
                }
            } catch (Exception e1) {
                JusticiaLogger.error(this.getClass(), e1);
            }
        }

        return docOut;

    }


   // Lists the procedures matching a NIG. It validates twice, first the application and then the
   // query input with validarEntradaLlistatProcedimentsNIG. An empty result is turned into code
   // -3, so the call still reaches the access history but is not audited.
   @Override
   public TtaConsultaProcedimentsNIGRetornDocument consultaProcedimentsNIG(TtaConsultaProcedimentsNIGDocument docIn) {
       JusticiaLogger.info(this.getClass(), "consultaProcedimentsNIG=" + docIn.xmlText());

       TtaConsultaProcedimentsNIGRetornDocument docOut = TtaConsultaProcedimentsNIGRetornDocument.Factory.newInstance();

       // Collects the validation result and the procedure list; the finally block reads its code.
       ConsultaProcedimentsNigRetornDomainModel dmOut = new ConsultaProcedimentsNigRetornDomainModel();
       PeticioDadesAplicacioDomainModel dadesApp;

       try {

            // Comprobamos código de cliente y app

            dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                    docIn.getTtaConsultaProcedimentsNIG().getDadesAplicacio().getCodiClient(),
                    docIn.getTtaConsultaProcedimentsNIG().getDadesAplicacio().getDescClient(),
                    docIn.getTtaConsultaProcedimentsNIG().getDadesAplicacio().getNomCDA(), null);

            // The language comes from the DadesConsulta block of the request.
            dmOut.setValidacioRetorn(validacioBC.validarAplicacio(dadesApp,
                    "SRV_CONSULTA_PROC_NIG", docIn.getTtaConsultaProcedimentsNIG()
                            .getDadesConsulta().getCodiIdioma()));

            if (dmOut.getValidacioRetorn().getCodiRetorn() == 0) {

                // The input is converted only after the client is accepted, since the conversion
                // reads the query fields.
                ConsultaProcedimentsNigDomainModel entradaDTO = TTAServeisExternsModelXMLBeansAdapter.obtenirDMConsultaProcedimentsNIG(
                        docIn.getTtaConsultaProcedimentsNIG());

                // Validacions
                dmOut.setValidacioRetorn(validacioBC.validarEntradaLlistatProcedimentsNIG(entradaDTO));

                if (dmOut.getValidacioRetorn().getCodiRetorn() == 0) {

                    // Reached only when the input passed validation.
                    dmOut.setLlistaProcs(sollicitudsExternesBC.obtenirLlistatProcedimentsNIG(entradaDTO));

                    // Si la llista és buida posem error
                    if (dmOut.getLlistaProcs().size() == 0) {
                        dmOut.getValidacioRetorn().setCodiRetorn(-3);
                        dmOut.getValidacioRetorn().setDescRetorn("No existeix cap procediment amb les dades d'entrada");
                        dmOut.getValidacioRetorn().setMsgRetorn("No existeix cap procediment amb les dades d'entrada");
                    }
                }

                // Construïm la resposta
                docOut = TTAServeisExternsModelXMLBeansAdapter.obtenirXmlbeansConsultaProcedimentsNIG(dmOut);
            }

            // Handles every non-zero code, whether from the application check, the input check or
            // the empty list.
            if (dmOut.getValidacioRetorn().getCodiRetorn() != 0) {
                if (docOut.getTtaConsultaProcedimentsNIGRetorn() == null ||
                        docOut.getTtaConsultaProcedimentsNIGRetorn().getDadesError() == null) {
                    TtaConsultaProcedimentsNIGRetornDocument.TtaConsultaProcedimentsNIGRetorn.DadesError error =
                        docOut.addNewTtaConsultaProcedimentsNIGRetorn().addNewDadesError();
                    error.setCodiRetorn(String.valueOf(dmOut.getValidacioRetorn().getCodiRetorn()));
                    error.setDescError(dmOut.getValidacioRetorn().getDescRetorn());
                    error.setMsgError(dmOut.getValidacioRetorn().getMsgRetorn());
                }
            }
        } catch (Exception e) {
            JusticiaLogger.error(this.getClass(), e);

            TtaConsultaProcedimentsNIGRetornDocument.TtaConsultaProcedimentsNIGRetorn.DadesError error =
                docOut.addNewTtaConsultaProcedimentsNIGRetorn().addNewDadesError();
            // Same -4 code as consultaDadesSollicitud for exceptions in this operation.
            error.setCodiRetorn("-4");
            String descError = "";
            String msgError = "S'ha produït un error desconegut durant la consulta";
            if (e.getCause() != null) {
                descError = e.getCause().toString();
            }
            msgError = e.getMessage();
            error.setDescError(descError);
            error.setMsgError(msgError);
        } finally {
            // Registre a l'historic d'accessos i a l'auditoria
            try {
                // Like the other operations, this runs after success, error or exception; a -3
                // from the empty-list rule stops at the history step.
                validacioBC.modificaHistoricAcces(dmOut.getValidacioRetorn().getCodiRetorn(),
                        docIn.getTtaConsultaProcedimentsNIG().getDadesAplicacio().getCodiClient(),
                        "SRV_CONSULTA_PROC_NIG");
                if (dmOut.getValidacioRetorn().getCodiRetorn() != -3) {
                    sollicitudsExternesBC.altaAuditoriaCridesServeis(
                            docIn.getTtaConsultaProcedimentsNIG().getDadesAplicacio().getCodiClient(),
                            docIn.getTtaConsultaProcedimentsNIG().getDadesAplicacio().getDescClient(),
                            "SRV_CONSULTA_PROC_NIG", docIn.xmlText(), docOut.xmlText(),
                            docIn.getTtaConsultaProcedimentsNIG().getDadesAplicacio().getNomCDA());
                }
            } catch (Exception e1) {
                JusticiaLogger.error(this.getClass(), e1);
            }
        }

        return docOut;

    }


    // Loads the annexes of a request. It converts them, calls altaAnnexosSollicitud, maps the
    // result into the reply and, on success, updates the audit with the reply XML. On any
    // exception it writes an error holding the stack trace and deletes the request, so a request
    // whose annex load failed is removed. There is no application check and no history step.
    @Override
    public TtaaltaSollicitudRetornDocument altaSollicitudAnnexos(TtaaltaSollicitudAnnexosDocument docIn) {
        JusticiaLogger.info(this.getClass(), "altaSollicitudAnnexos=" + docIn.xmlText());

        TtaaltaSollicitudRetornDocument docOut = TtaaltaSollicitudRetornDocument.Factory.newInstance();
        // The retorn element is created up front so the success mapper and both catch blocks write
        // into the same element.
        TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn ttaaltaSollicitudRetorn = docOut.addNewTtaaltaSollicitudRetorn();
        // Initialised to an empty model so the catch blocks can call getIdSollicitud even when the
        // conversion throws.
        DadesSollicitudAnnexosDomainModel dadesSollicitudAnnexosDTO = new DadesSollicitudAnnexosDomainModel();

        try {

            dadesSollicitudAnnexosDTO = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAnnexos(
                    docIn.getTtaaltaSollicitudAnnexos());

            // The adapter's result feeds the reply mapper on the next step.
            RetornAltaSollicitudDomainModel retornAltaSollicitudRetornDTO =
                    sollicitudsExternesBC.altaAnnexosSollicitud(dadesSollicitudAnnexosDTO);

            // The adapter fills the element passed in instead of returning a new one, which is why
            // that element was created before the try.
            TTAServeisExternsModelXMLBeansAdapter.obtenirXmlbeansSollicitudAnnexosRetorn(retornAltaSollicitudRetornDTO,
                    ttaaltaSollicitudRetorn);

            // Obtenim el codi de client a partir de la sol·licitud amb idSollicitud
            String codiClient = sollicitudsExternesBC.obtenirCodiClient(Long.valueOf(dadesSollicitudAnnexosDTO.getIdSollicitud()));
            // Updates the audit for that client with the reply XML; it runs only once the load and
            // the reply mapping have both succeeded.
            validacioBC.modificaAuditoriaCridesServeis(codiClient, docOut.xmlText());
        } catch (JusticiaBusinessException e) {
            TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.DadesError error =
                ttaaltaSollicitudRetorn.addNewDadesError();
            // A JusticiaBusinessException is reported as "-8", with the exception message as the
            // description.
            error.setCodiRetorn("-8");
            error.setDescError(e.getMessage());
            // The stack trace is printed into an in-memory byte stream and turned into text with
            // the platform's default charset, so the full trace travels in the message field.
            OutputStream o = new ByteArrayOutputStream();
            PrintStream s = new PrintStream(o);
            e.printStackTrace(s);
            error.setMsgError(o.toString());
            try {
                // Deletion undoes the partly loaded request; if the id is missing or the delete
                // fails, the error is only logged and the reply still carries -8.
                sollicitudsExternesBC.esborrarSollicitud(Long.valueOf(dadesSollicitudAnnexosDTO.getIdSollicitud()));
            } catch (Exception jb) {
                JusticiaLogger.error(this.getClass(),
                        new Object[]{ "Error esborrant Sol\u00b7licitud quan el bolcat ha fallat", jb });
            }
        } catch (Exception e) {
            TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.DadesError error =
                ttaaltaSollicitudRetorn.addNewDadesError();
            // Any other exception is reported as "-1" with a fixed general description and the
            // stack trace as the message.
            error.setCodiRetorn("-1");
            error.setDescError("S'ha produït una errada general");
            OutputStream o = new ByteArrayOutputStream();
            PrintStream s = new PrintStream(o);
            e.printStackTrace(s);
            error.setMsgError(o.toString());
            try {
                // Same undo step as for business errors, with the same logging when the delete
                // itself fails.
                sollicitudsExternesBC.esborrarSollicitud(Long.valueOf(dadesSollicitudAnnexosDTO.getIdSollicitud()));
            } catch (Exception jb) {
                JusticiaLogger.error(this.getClass(),
                        new Object[]{ "Error esborrant Sol\u00b7licitud quan el bolcat ha fallat", jb });
            }
        }

        return docOut;
    }


    // Deletes a request by its id with no client check, no history and no audit. The outcome goes
    // in a DadesRetorn block: "0" on success, "-8" for a business exception and "-1" for any
    // other.
    @Override
    public TtaesborratSollicitudRetornDocument esborraSollicitud(TtaesborraSollicitudDocument docIn) {
        JusticiaLogger.info(this.getClass(), "esborraSollicitud=" + docIn.xmlText());

        TtaesborratSollicitudRetornDocument docOut = TtaesborratSollicitudRetornDocument.Factory.newInstance();
        // The retorn and DadesRetorn elements are created before the try, so every branch only
        // sets fields on DadesRetorn.
        TtaesborratSollicitudRetornDocument.TtaesborratSollicitudRetorn ttaesborratSollicitudRetorn =
            docOut.addNewTtaesborratSollicitudRetorn();
        TtaesborratSollicitudRetornDocument.TtaesborratSollicitudRetorn.DadesRetorn retorn =
            ttaesborratSollicitudRetorn.addNewDadesRetorn();

        // Starts as an empty string so the log messages in the catch blocks still read correctly
        // if reading the id fails.
        String idSollicitud = "";

        try {

            idSollicitud = docIn.getTtaesborraSollicitud().getIdSollicitud();
            // Long.valueOf throws NumberFormatException for a non-numeric id, which ends in the
            // "-1" branch with a stack trace.
            sollicitudsExternesBC.esborrarSollicitud(Long.valueOf(idSollicitud));
            retorn.setCodiRetorn("0");

        } catch (JusticiaBusinessException e) {
            // Business failures put the same exception message into both the description and the
            // message.
            retorn.setCodiRetorn("-8");
            retorn.setDescError(e.getMessage());
            retorn.setMsgError(e.getMessage());
            JusticiaLogger.error(this.getClass(),
                    new Object[]{ " Error esborrat sol\u00b7licitud amb idSollicitud" + idSollicitud, e });
        } catch (Exception e) {
            // Unexpected failures get a fixed description and the full stack trace, captured the
            // same way as in altaSollicitudAnnexos.
            retorn.setCodiRetorn("-1");
            retorn.setDescError("S'ha produït una errada general");
            OutputStream o = new ByteArrayOutputStream();
            PrintStream s = new PrintStream(o);
            e.printStackTrace(s);
            retorn.setMsgError(o.toString());
            JusticiaLogger.error(this.getClass(),
                    new Object[]{ " Error esborrat sol\u00b7licitud amb idSollicitud" + idSollicitud, e });
        }

        return docOut;
    }


    // Returns delivery data for a request. The client block sits under DadesClient rather than
    // DadesAplicacio, and the CDA is passed as null. Only the application check's result is kept
    // in resposta, so history and audit see that code and not the lookup's code.
    @Override
    public TtaconsultaLliuramentRetornDocument consultaLliuramentSollicitud(TtaconsultaLliuramentDocument docIn) {
        JusticiaLogger.info(this.getClass(), "consultaLliuramentSollicitud=" + docIn.xmlText());

        TtaconsultaLliuramentRetornDocument docOut = TtaconsultaLliuramentRetornDocument.Factory.newInstance();

        // Holds the application check's result for the finally block; the lookup's own code stays
        // inside its DTO.
        ValidacioRetornDomainModel resposta = null;
        PeticioDadesAplicacioDomainModel dadesApp;

        try {

            // Comprobamos código de cliente y app

            dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                    docIn.getTtaconsultaLliurament().getDadesClient().getCodiClient(),
                    docIn.getTtaconsultaLliurament().getDadesClient().getDescClient(),
                    docIn.getTtaconsultaLliurament().getDadesClient().getNomCDA(), null);

            // The service key and the query language are passed to the check; the key is reused in
            // the finally block.
            resposta = validacioBC.validarAplicacio(dadesApp, "SRV_CONSULTA_LLIURAMENT",
                    docIn.getTtaconsultaLliurament().getDadesConsulta().getIdiomaConsulta());

            // The request is converted and the delivery lookup runs only for an accepted client.
            if (resposta.getCodiRetorn() == 0) {
                ConsultaLliuramentSollicitudDomainModel entradaDTO =
                    TTAServeisExternsModelXMLBeansAdapter.obtenirDtoDadesConsulta(docIn.getTtaconsultaLliurament());

                // Cridem a obtindre les dades de lliurament
                ConsultaLliuramentSollicitudRetornDomainModel consultaLliuramentRetornDto =
                    sollicitudsExternesBC.consultaDadesLliurament(entradaDTO);

                // A failed lookup becomes a DadesError with the lookup's own code, description and
                // message.
                if (consultaLliuramentRetornDto.getValidacioRetorn().getCodiRetorn() != 0) {
                    TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn.DadesError error =
                        docOut.addNewTtaconsultaLliuramentRetorn().addNewDadesError();

                    error.setCodiRetorn(String.valueOf(consultaLliuramentRetornDto.getValidacioRetorn().getCodiRetorn()));
                    error.setDescError(consultaLliuramentRetornDto.getValidacioRetorn().getDescRetorn());
                    error.setMsgError(consultaLliuramentRetornDto.getValidacioRetorn().getMsgRetorn());
                } else {
                    // On success the adapter maps the whole delivery result into the retorn
                    // element.
                    docOut.setTtaconsultaLliuramentRetorn(
                            TTAServeisExternsModelXMLBeansAdapter.obtenirXmlbeansConsultaLliuramentRetorn(
                                    consultaLliuramentRetornDto));
                }
            } else {
                // A failed application check produces the same DadesError shape, filled from
                // resposta.
                TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn.DadesError error =
                    docOut.addNewTtaconsultaLliuramentRetorn().addNewDadesError();

                error.setCodiRetorn(String.valueOf(resposta.getCodiRetorn()));
                error.setDescError(resposta.getDescRetorn());
                error.setMsgError(resposta.getMsgRetorn());
            }

            TtaconsultaLliuramentRetornDocument docOutTmp = TtaconsultaLliuramentRetornDocument.Factory.newInstance();
            docOutTmp.setTtaconsultaLliuramentRetorn(docOut.getTtaconsultaLliuramentRetorn());
            docOut.getTtaconsultaLliuramentRetorn().setRebutSollicitud(null);
            docOut.getTtaconsultaLliuramentRetorn().setResumSollicitud(null);
            docOut.setTtaconsultaLliuramentRetorn(docOutTmp.getTtaconsultaLliuramentRetorn());

        } catch (Exception e) {
            JusticiaLogger.error(this.getClass(), e);
            TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn.DadesError error =
                docOut.addNewTtaconsultaLliuramentRetorn().addNewDadesError();

            // -7 is written through String.valueOf, giving the same "-7" text as the other
            // operations.
            error.setCodiRetorn(String.valueOf(-7));
            String descError = "";
            String msgError = "";
            if (e.getCause() != null) {
                descError = e.getCause().toString();
            }
            msgError = e.getMessage();
            error.setDescError(descError);
            error.setMsgError(msgError);

        } finally {
            // Registre a l'historic d'accessos i a l'auditoria
            try {
                // History receives the application check's code, which is 0 whenever the client
                // passed, even if the lookup itself failed.
                validacioBC.modificaHistoricAcces(resposta.getCodiRetorn(),
                        docIn.getTtaconsultaLliurament().getDadesClient().getCodiClient(), "SRV_CONSULTA_LLIURAMENT");
                if (resposta.getCodiRetorn() != -3) {
                    sollicitudsExternesBC.altaAuditoriaCridesServeis(
                            docIn.getTtaconsultaLliurament().getDadesClient().getCodiClient(),
                            docIn.getTtaconsultaLliurament().getDadesClient().getDescClient(),
                            "SRV_CONSULTA_LLIURAMENT", docIn.xmlText(), docOut.xmlText(),
                            docIn.getTtaconsultaLliurament().getDadesClient().getNomCDA());
                }
            } catch (Exception e1) {
                JusticiaLogger.error(this.getClass(), e1);
            }
        }

        return docOut;

    }


    // Returns the status of a request. A failed application check is wrapped in a domain model and
    // mapped by consultaEstatSollicitud2XMLBean, so it uses the same reply layout as a success. A
    // failed lookup gets a plain DadesError instead.
    @Override
    public TtaconsultaEstatSollicitudRetornDocument consultaEstatSollicitud(TtaconsultaEstatSollicitudDocument docIn) {
        JusticiaLogger.info(this.getClass(), "consultaEstatSollicitud=" + docIn.xmlText());

        TtaconsultaEstatSollicitudRetornDocument docOut = TtaconsultaEstatSollicitudRetornDocument.Factory.newInstance();
        // Keeps only the application check's result; the finally block logs its code.
        ValidacioRetornDomainModel resposta = null;

        PeticioDadesAplicacioDomainModel dadesApp;

        try {

            // Comprobamos código de cliente y app
            dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                    docIn.getTtaconsultaEstatSollicitud().getDadesAplicacio().getCodiClient(),
                    docIn.getTtaconsultaEstatSollicitud().getDadesAplicacio().getDescClient(),
                    docIn.getTtaconsultaEstatSollicitud().getDadesAplicacio().getNomCDA(),
                    docIn.getTtaconsultaEstatSollicitud().getDadesAplicacio().getCDA());

            // Language comes from DadesConsulta; the service key must match the one used in the
            // finally block.
            resposta = validacioBC.validarAplicacio(dadesApp, "SRV_CONSULTA_ESTAT_SOL",
                    docIn.getTtaconsultaEstatSollicitud().getDadesConsulta().getIdiomaConsulta());

            if (resposta.getCodiRetorn() == 0) {

                // The request is converted only after the client is accepted.
                ConsultaEstatSollicitudDomainModel dadesSollicitudDTO =
                    TTAServeisExternsModelXMLBeansAdapter.consultaEstatSollicitud2Entity(docIn);

                // The lookup returns the same model type it is given, with its validation result
                // filled in.
                ConsultaEstatSollicitudDomainModel consultaEstatRetornDto =
                        sollicitudsExternesBC.consultarEstatSollicitud(dadesSollicitudDTO);

                // A non-zero lookup code becomes a DadesError; code 0 is mapped in full by the
                // adapter.
                if (consultaEstatRetornDto.getValidacioRetorn().getCodiRetorn() != 0) {
                    TtaconsultaEstatSollicitudRetornDocument.TtaconsultaEstatSollicitudRetorn.DadesError error =
                        docOut.addNewTtaconsultaEstatSollicitudRetorn().addNewDadesError();

                    error.setCodiRetorn(String.valueOf(consultaEstatRetornDto.getValidacioRetorn().getCodiRetorn()));
                    error.setDescError(consultaEstatRetornDto.getValidacioRetorn().getDescRetorn());
                    error.setMsgError(consultaEstatRetornDto.getValidacioRetorn().getMsgRetorn());
                } else {
                    docOut.setTtaconsultaEstatSollicitudRetorn(
                            TTAServeisExternsModelXMLBeansAdapter.consultaEstatSollicitud2XMLBean(consultaEstatRetornDto));
                }
            }

            // Tested on resposta, so this branch covers only a failed application check, never a
            // failed lookup.
            if (resposta.getCodiRetorn() != 0) {
                // A fresh model carries a copy of the check's code, description and message, so
                // the adapter can build the reply in the same way as for a real lookup result.
                ConsultaEstatSollicitudDomainModel consultaEstatRetornDto = new ConsultaEstatSollicitudDomainModel();

                consultaEstatRetornDto.setValidacioRetorn(new ValidacioRetornDomainModel());
                consultaEstatRetornDto.getValidacioRetorn().setCodiRetorn(resposta.getCodiRetorn());
                consultaEstatRetornDto.getValidacioRetorn().setDescRetorn(resposta.getDescRetorn());
                consultaEstatRetornDto.getValidacioRetorn().setMsgRetorn(resposta.getMsgRetorn());

                docOut.setTtaconsultaEstatSollicitudRetorn(
                        TTAServeisExternsModelXMLBeansAdapter.consultaEstatSollicitud2XMLBean(consultaEstatRetornDto));
            }

        } catch (Exception e) {
            JusticiaLogger.error(this.getClass(), e);
            TtaconsultaEstatSollicitudRetornDocument.TtaconsultaEstatSollicitudRetorn.DadesError error =
                docOut.addNewTtaconsultaEstatSollicitudRetorn().addNewDadesError();
            // "-7" is this operation's code for exceptions caught here.
            error.setCodiRetorn("-7");
            String descError = "";
            String msgError = "";
            if (e.getCause() != null) {
                descError = e.getCause().toString();
            }
            msgError = e.getMessage();
            error.setDescError(descError);
            error.setMsgError(msgError);
        } finally {
            // Registre a l'historic d'accessos i a l'auditoria
            try {
                // Records the application check's code; an accepted client is logged with 0 even
                // when the lookup reported an error.
                validacioBC.modificaHistoricAcces(resposta.getCodiRetorn(),
                        docIn.getTtaconsultaEstatSollicitud().getDadesAplicacio().getCodiClient(),
                        "SRV_CONSULTA_ESTAT_SOL");
                if (resposta.getCodiRetorn() != -3) {
                    sollicitudsExternesBC.altaAuditoriaCridesServeis(
                            docIn.getTtaconsultaEstatSollicitud().getDadesAplicacio().getCodiClient(),
                            docIn.getTtaconsultaEstatSollicitud().getDadesAplicacio().getDescClient(),
                            "SRV_CONSULTA_ESTAT_SOL", docIn.xmlText(), docOut.xmlText(),
                            docIn.getTtaconsultaEstatSollicitud().getDadesAplicacio().getNomCDA());
                }
            } catch (Exception e1) {
                JusticiaLogger.error(this.getClass(), e1);
            }
        }

        return docOut;
    }


    // Returns the catalogue of master tables and their versions. It takes no query parameters
    // beyond the client block, and the check language is fixed. The retorn element is created
    // before the try, and both the list and the error block are written into it.
    @Override
    public TtaConsultaVersioTaulesMestresRetornDocument consultaVersionsTME(TtaConsultaVersioTaulesMestresDocument docIn) {
        JusticiaLogger.info(this.getClass(), "consultaVersionsTME=" + docIn.xmlText());
        TtaConsultaVersioTaulesMestresRetornDocument docOut = TtaConsultaVersioTaulesMestresRetornDocument.Factory.newInstance();
        // Created before the try so the success list and the validation error end up in one
        // element.
        TtaConsultaVersioTaulesMestresRetornDocument.TtaConsultaVersioTaulesMestresRetorn retorn =
            docOut.addNewTtaConsultaVersioTaulesMestresRetorn();

        // The finally block reads its validation code; the catalogue is also stored here before
        // being mapped.
        VersioTMERetornDomainModel consultaTMERetornDTO  = new VersioTMERetornDomainModel();
        PeticioDadesAplicacioDomainModel dadesApp;

        try {

            // Comprobamos código de cliente y app
        dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                    docIn.getTtaConsultaVersioTaulesMestres().getDadesAplicacio().getCodiClient(),
                    docIn.getTtaConsultaVersioTaulesMestres().getDadesAplicacio().getDescClient(),
                    docIn.getTtaConsultaVersioTaulesMestres().getDadesAplicacio().getNomCDA(),
                    docIn.getTtaConsultaVersioTaulesMestres().getDadesAplicacio().getCDA());

            // The language is the fixed "CAT" rather than a value from the request.
            consultaTMERetornDTO.setValidacioRetorn(
                    validacioBC.validarAplicacio(dadesApp, "SRV_CONSULTA_VERSIONS_TME", "CAT"));

            if (consultaTMERetornDTO.getValidacioRetorn().getCodiRetorn() == 0) {

                // The catalogue request takes no input, so every accepted client gets the same
                // list.
                consultaTMERetornDTO.setCataleg(sollicitudsExternesBC.obtenirCatalegTaulesMestres());

                // Construïm la resposta
                retorn.setLlistatTaulesTME(
                        TTAServeisExternsModelXMLBeansAdapter.obtenirXmlbeansLlistatTaules(consultaTMERetornDTO.getCataleg()));
            }

            // Only a failed application check can reach here, because the catalogue call does not
            // change the code.
            if (consultaTMERetornDTO.getValidacioRetorn().getCodiRetorn() != 0) {
                TtaConsultaVersioTaulesMestresRetornDocument.TtaConsultaVersioTaulesMestresRetorn.DadesError error = retorn.addNewDadesError();
                error.setCodiRetorn(String.valueOf(consultaTMERetornDTO.getValidacioRetorn().getCodiRetorn()));
                error.setDescError(consultaTMERetornDTO.getValidacioRetorn().getDescRetorn());
                error.setMsgError(consultaTMERetornDTO.getValidacioRetorn().getMsgRetorn());
            }
        } catch (Exception e) {
            JusticiaLogger.error(this.getClass(), e);
            TtaConsultaVersioTaulesMestresRetornDocument.TtaConsultaVersioTaulesMestresRetorn.DadesError error =
                docOut.addNewTtaConsultaVersioTaulesMestresRetorn().addNewDadesError();
            // "-6" is this operation's code for exceptions caught here.
            error.setCodiRetorn("-6");
            String descError = "";
            String msgError = "";
            if (e.getCause() != null) {
                descError = e.getCause().toString();
            }
            msgError = e.getMessage();
            error.setDescError(descError);
            error.setMsgError(msgError);
        } finally {
            // Registre a l'historic d'accessos i a l'auditoria
            try {
                // Records the application check's code under this service key; an accepted client
                // is logged with 0.
                validacioBC.modificaHistoricAcces(consultaTMERetornDTO.getValidacioRetorn().getCodiRetorn(),
                        docIn.getTtaConsultaVersioTaulesMestres().getDadesAplicacio().getCodiClient(),
                        "SRV_CONSULTA_VERSIONS_TME");
                if (consultaTMERetornDTO.getValidacioRetorn().getCodiRetorn() != -3) {
                    sollicitudsExternesBC.altaAuditoriaCridesServeis(
                            docIn.getTtaConsultaVersioTaulesMestres().getDadesAplicacio().getCodiClient(),
                            docIn.getTtaConsultaVersioTaulesMestres().getDadesAplicacio().getDescClient(),
                            "SRV_CONSULTA_VERSIONS_TME", docIn.xmlText(), docOut.xmlText(),
                            docIn.getTtaConsultaVersioTaulesMestres().getDadesAplicacio().getNomCDA());
                }
            } catch (Exception e1) {
                JusticiaLogger.error(this.getClass(), e1);
            }
        }
        return docOut;
    }


   // Creates a request from the plain request document. After an application check with the fixed
   // "CAT" language, the request is converted and passed to altaSollicitud. Codes 0 and 1 are both
   // mapped as success; any other code yields a DadesError, with a list of validation messages
   // when the result has one.
   @Override
   public TtaaltaSollicitudRetornDocument altaSollicitud(TtaAltaSollicitudDocument docIn) {
       JusticiaLogger.info(this.getClass(), "altaSollicitud=" + docIn.xmlText());
       TtaaltaSollicitudRetornDocument docOut = TtaaltaSollicitudRetornDocument.Factory.newInstance();

       ServeiAltaSollicitudRetornDomainModel altaSollicitudRetorn = new ServeiAltaSollicitudRetornDomainModel();
       ServeiAltaSollicitudDomainModel       dadesSollicitud      = null;
       PeticioDadesAplicacioDomainModel      dadesApp;

       try {

           // Comprobamos código de cliente y app
           dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                   docIn.getTtaAltaSollicitud().getDadesAplicacio().getCodiClient(),
                   docIn.getTtaAltaSollicitud().getDadesAplicacio().getDescClient(),
                   docIn.getTtaAltaSollicitud().getDadesAplicacio().getNomCDA(),
                   docIn.getTtaAltaSollicitud().getDadesAplicacio().getCDA());

           // The fixed "CAT" language is used for this service rather than a value from the
           // request.
           altaSollicitudRetorn.setValidacioRetorn(
                   validacioBC.validarAplicacio(dadesApp, "SRV_ALTA_SOLLICITUD", "CAT"));

           if (altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn() == 0) {

               // The client code is passed along with the request body so the domain model is tied
               // to the calling client.
               dadesSollicitud = TTAAltaSollicitudModelXMLBeansAdapter.obtenirDadesSollicitud(
                       docIn.getTtaAltaSollicitud().getSollicitud(),
                       docIn.getTtaAltaSollicitud().getDadesAplicacio().getCodiClient());

               // From here the code comes from the business layer, which may return 1 as well as 0
               // for an accepted request.
               altaSollicitudRetorn = sollicitudsExternesBC.altaSollicitud(dadesSollicitud);

               // Both 0 and 1 count as accepted, so the reply for either is built by the success
               // mapper.
               if (altaSollicitudRetorn.getValidacioRetorn() != null
                       && (altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn() == 0
                       || altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn() == 1)) {

                   // Construïm la resposta
                   docOut.setTtaaltaSollicitudRetorn(TTAAltaSollicitudModelXMLBeansAdapter.convertirRespostaSollicitud2Entity(
                           altaSollicitudRetorn));
               }
           }

           if (altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn() != 0
                   && altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn() != 1) {
               TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.DadesError error =
                   docOut.addNewTtaaltaSollicitudRetorn().addNewDadesError();
               error.setCodiRetorn(String.valueOf(altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn()));
               error.setDescError(altaSollicitudRetorn.getValidacioRetorn().getDescRetorn());
               error.setMsgError(altaSollicitudRetorn.getValidacioRetorn().getMsgRetorn());

               // The list of validation messages is attached only when the result has one that is
               // not empty.
               if (altaSollicitudRetorn.getValidacioRetorn().getLlistatErrorsValidacio() != null
                       && !altaSollicitudRetorn.getValidacioRetorn().getLlistatErrorsValidacio().isEmpty()) {
                   TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.DadesError.LlistatErrorsValidacio llistatErrorsValidacio =
                           TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.DadesError.LlistatErrorsValidacio.Factory.newInstance();
                   // The list is set on the error again after each message; because XMLBeans
                   // setters copy the value, the copy kept after the last pass holds every
                   // message.
                   for (String msgLlista : altaSollicitudRetorn.getValidacioRetorn().getLlistatErrorsValidacio()) {
                       llistatErrorsValidacio.addMsgError(msgLlista);
                       error.setLlistatErrorsValidacio(llistatErrorsValidacio);
                   }
               }
           }
       } catch (Exception e) {
           JusticiaLogger.error(this.getClass(), e);
           TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.DadesError error =
               docOut.addNewTtaaltaSollicitudRetorn().addNewDadesError();
           // An exception message is used when present; otherwise a fixed text is given, and the
           // description falls back to an empty string when there is no cause.
           error.setCodiRetorn("-7");
           error.setMsgError(e.getMessage() != null ? e.getMessage() :
               "S'ha produït un error desconegut durant la validació de dades");
           error.setDescError(e.getCause() != null ? e.getCause().toString() : "");
       } finally {
           // Registre a l'historic d'accessos i a l'auditoria
           try {
               // History gets 0 in place of 1: for example, a code of 1 is logged as 0, while -2
               // is logged as -2. The audit test below still uses the raw code.
               int codiRetorn = 0;
               if (altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn() != 1) {
                   codiRetorn = altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn();
               }
               validacioBC.modificaHistoricAcces(codiRetorn,
                       docIn.getTtaAltaSollicitud().getDadesAplicacio().getCodiClient(), "SRV_ALTA_SOLLICITUD");
               // Code 1 differs from -3, so requests accepted with code 1 are audited.
               if (altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn() != -3) {
                   sollicitudsExternesBC.altaAuditoriaCridesServeis(
                           docIn.getTtaAltaSollicitud().getDadesAplicacio().getCodiClient(),
                           docIn.getTtaAltaSollicitud().getDadesAplicacio().getDescClient(),
                           "SRV_ALTA_SOLLICITUD", docIn.xmlText(), docOut.xmlText(),
                           docIn.getTtaAltaSollicitud().getDadesAplicacio().getNomCDA());
               }
           } catch (Exception e1) {
               JusticiaLogger.error(this.getClass(), e1);
           }
       }

       return docOut;

   }


   // Checks whether a request already exists and validates its files. The application check uses
   // the same service key as afegirDadesSollicitud. A non-zero existence code leads on to file
   // validation with validaFitxers. The result is always mapped by the error mapper, and the
   // operation writes no history and no audit.
   @Override
   public TtaValidaExisteixSollicitudRetornDocument validaExisteixSollicitud(TtaValidaExisteixSollicitudDocument docIn) {

       JusticiaLogger.info(this.getClass(), "validaExisteixSollicitud=" + docIn.xmlText());
       TtaValidaExisteixSollicitudRetornDocument docOut = TtaValidaExisteixSollicitudRetornDocument.Factory.newInstance();

       // Starts as an empty model and is replaced either by the existence check or by the file
       // validation.
       ValidaExisteixSollicitudRetornDomainModel resDTO = new ValidaExisteixSollicitudRetornDomainModel();
       PeticioDadesAplicacioDomainModel dadesApp;

       try {

           // Comprobamos código de cliente y app
           dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                   docIn.getTtaValidaExisteixSollicitud().getDadesAplicacio().getCodiClient(),
                   docIn.getTtaValidaExisteixSollicitud().getDadesAplicacio().getDescClient(),
                   docIn.getTtaValidaExisteixSollicitud().getDadesAplicacio().getNomCDA(),
                   docIn.getTtaValidaExisteixSollicitud().getDadesAplicacio().getCDA());

           // The language comes from the request's DadesSollicitud block.
           ValidacioRetornDomainModel resposta = validacioBC.validarAplicacio(dadesApp,
                   "SRV_AFEGIR_DADES_SOLLICITUD",
                   docIn.getTtaValidaExisteixSollicitud().getSollicitud().getDadesSollicitud().getCodiIdioma());

           if (resposta.getCodiRetorn() == 0) {
               ValidaExisteixSollicitudDomainModel inputDM = TTAServeisExternsModelXMLBeansAdapter.convertirDadesValidaExisteixSollicitud(
                       docIn);

               // The existence check's result replaces resDTO.
               resDTO = sollicitudsExternesBC.validaExisteixSollicitud(inputDM);

               // Only a non-zero existence code leads on to file validation; code 0 is mapped as
               // it stands.
               if (resDTO.getValidacioRetorn().getCodiRetorn() != 0) {

                   TTAServeisExternsModelXMLBeansAdapter.obtenirDtoAfegirDadesSollicitud(
                           docIn.getTtaValidaExisteixSollicitud(), resDTO, null);
                   // validaFitxers receives the request number and resDTO's annex list, and its
                   // result replaces resDTO, so the reply reflects file validation rather than the
                   // existence check.
                   resDTO = validacioBC.validaFitxers(
                           docIn.getTtaValidaExisteixSollicitud().getSollicitud().getDadesSollicitud().getNumSollicitud(),
                           resDTO.getLlistaAnnexos());
               }
           } else {
               // A failed application check is copied into resDTO so the one mapper below can
               // build every reply.
               resDTO.setValidacioRetorn(new ValidacioRetornDomainModel());
               resDTO.getValidacioRetorn().setCodiRetorn(resposta.getCodiRetorn());
               resDTO.getValidacioRetorn().setDescRetorn(resposta.getDescRetorn());
               resDTO.getValidacioRetorn().setMsgRetorn(resposta.getMsgRetorn());
           }

           // The error mapper is used for every outcome, including code 0.
           docOut.setTtaValidaExisteixSollicitudRetorn(
                   TTAServeisExternsModelXMLBeansAdapter.obtenirXmlbeansErrorValidaExisteixSollicitud(resDTO));

       } catch (Exception e) {
           JusticiaLogger.error(this.getClass(), e);
           // The reply is rebuilt so only the -7 error is returned; unlike the other operations,
           // no description is set.
           docOut = TtaValidaExisteixSollicitudRetornDocument.Factory.newInstance();
           TtaValidaExisteixSollicitudRetornDocument.TtaValidaExisteixSollicitudRetorn.DadesError error =
               docOut.addNewTtaValidaExisteixSollicitudRetorn().addNewDadesError();
           error.setCodiRetorn("-7");

           if (e.getMessage() != null) {
               error.setMsgError(e.getMessage());
           } else {
               error.setMsgError("S'ha produït un error desconegut durant la validació de dades");
           }
       }

       return docOut;

   }

  // Adds data to an existing request from the plain request document. After the application check,
  // the request is converted with the client code and passed to inserirAfegirDadesSollicitud. The
  // success mapper is used only when the insert returned 0 and the request carried some content
  // (see the condition below); every other case goes through the error mapper.
  @Override
  public TtaAfegirDadesSollicitudRetornDocument afegirDadesSollicitud(TtaAfegirDadesSollicitudDocument docIn) {

      JusticiaLogger.info(this.getClass(), "afegirDadesSollicitud=" + docIn.xmlText());

      TtaAfegirDadesSollicitudRetornDocument docOut = TtaAfegirDadesSollicitudRetornDocument.Factory.newInstance();
      ServeiAfegirDadesSollicitudRetornDomainModel afegirDadesSollicitudRetorn = null;
      ServeiAfegirDadesSollicitudDomainModel dadesSollicitud;

      PeticioDadesAplicacioDomainModel dadesApp;

      try {

          // Comprobamos código de cliente y app
          dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                  docIn.getTtaAfegirDadesSollicitud().getDadesAplicacio().getCodiClient(),
                  docIn.getTtaAfegirDadesSollicitud().getDadesAplicacio().getDescClient(),
                  docIn.getTtaAfegirDadesSollicitud().getDadesAplicacio().getNomCDA(),
                  docIn.getTtaAfegirDadesSollicitud().getDadesAplicacio().getCDA());

          // Created only after the client block has been converted.
          afegirDadesSollicitudRetorn = new ServeiAfegirDadesSollicitudRetornDomainModel();

          // The language comes from the request's DadesSollicitud block.
          afegirDadesSollicitudRetorn.setValidacioRetorn(
                  validacioBC.validarAplicacio(dadesApp, "SRV_AFEGIR_DADES_SOLLICITUD",
                          docIn.getTtaAfegirDadesSollicitud().getSollicitud().getDadesSollicitud().getCodiIdioma()));

          if (afegirDadesSollicitudRetorn.getValidacioRetorn().getCodiRetorn() == 0) {

              // Converted only for an accepted client; the lists and flag read in the condition
              // below come from this model.
              dadesSollicitud =
                  TTAAfegirDadesSollicitudModelXMLBeansAdapter.obtenirDadesSollicitud(
                          docIn.getTtaAfegirDadesSollicitud().getSollicitud(),
                          docIn.getTtaAfegirDadesSollicitud().getDadesAplicacio().getCodiClient());
              // Replaces the return model with the insert's result, so history and audit see the
              // insert's code.
              afegirDadesSollicitudRetorn = sollicitudsExternesBC.inserirAfegirDadesSollicitud(dadesSollicitud);

              // Because && binds tighter than ||, this reads: code 0 and (participants,
              // collaborators or participant-collaborators present, or annexes present with
              // getErrorsPartFitxers false). For example, a request with only annexes and
              // getErrorsPartFitxers true takes the error mapper even with code 0.
              if (afegirDadesSollicitudRetorn.getValidacioRetorn().getCodiRetorn() == 0
                      && (!dadesSollicitud.getLlistaIntervinents().isEmpty()
                      || (!dadesSollicitud.getLlistaCollaboradors().isEmpty())
                      || !dadesSollicitud.getLlistaIntervCollaboradors().isEmpty()
                      || !dadesSollicitud.getLlistaFitxersAnnexos().isEmpty()
                      && !dadesSollicitud.getErrorsPartFitxers())) {

                  // Construïm la resposta
                  docOut.setTtaAfegirDadesSollicitudRetorn(
                          TTAAfegirDadesSollicitudModelXMLBeansAdapter.obtenirXmlbeansAfegirDadesSollicitud(
                                  afegirDadesSollicitudRetorn));

              } else {
                  // Used both for a non-zero insert code and for a code 0 request that fails the
                  // content test.
                  docOut.setTtaAfegirDadesSollicitudRetorn(TTAAfegirDadesSollicitudModelXMLBeansAdapter.obtenirXmlbeansErrorAfegirDadesSollicitud(
                          afegirDadesSollicitudRetorn));

              }
          } else {
              // A failed application check goes through the same error mapper, with only the
              // validation result set.
              docOut.setTtaAfegirDadesSollicitudRetorn(TTAAfegirDadesSollicitudModelXMLBeansAdapter.obtenirXmlbeansErrorAfegirDadesSollicitud(
                      afegirDadesSollicitudRetorn));
          }

      } catch (Exception e) {
          JusticiaLogger.error(this.getClass(), e);

          TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn.DadesError error =
              docOut.addNewTtaAfegirDadesSollicitudRetorn().addNewDadesError();
          // "-7" is written with the exception message, or a fixed text when there is none.
          error.setCodiRetorn("-7");

          error.setMsgError(e.getMessage() != null ? e.getMessage() :
              "S'ha produït un error desconegut durant la validació de dades");
          error.setDescError(e.getCause() != null ? e.getCause().toString() : "");

      } finally {
          // Registre a l'historic d'accessos i a l'auditoria
          try {
              // Records the last code under the add-data service key, whether it came from the
              // check or the insert.
              validacioBC.modificaHistoricAcces(afegirDadesSollicitudRetorn.getValidacioRetorn().getCodiRetorn(),
                      docIn.getTtaAfegirDadesSollicitud().getDadesAplicacio().getCodiClient(),
                      "SRV_AFEGIR_DADES_SOLLICITUD");
              if (afegirDadesSollicitudRetorn.getValidacioRetorn().getCodiRetorn() != -3) {
                  sollicitudsExternesBC.altaAuditoriaCridesServeis(
                          docIn.getTtaAfegirDadesSollicitud().getDadesAplicacio().getCodiClient(),
                          docIn.getTtaAfegirDadesSollicitud().getDadesAplicacio().getDescClient(),
                          "SRV_AFEGIR_DADES_SOLLICITUD", docIn.xmlText(), docOut.xmlText(),
                          docIn.getTtaAfegirDadesSollicitud().getDadesAplicacio().getNomCDA());
              }
          } catch (Exception e1) {
              JusticiaLogger.error(this.getClass(), e1);
          }
      }

      return docOut;

  }


    // Shortens the TME reply for the audit. When the DadesError code is "0", only that
    // DadesError's XML is stored; otherwise the whole reply is stored. It expects the reply to
    // hold a DadesError with a code.
    private String retallarInfoXmlRetorn(TtaconsultaTaulaMestraRetornDocument retornTME) {
        if (retornTME.getTtaconsultaTaulaMestraRetorn().getDadesError().getCodiRetorn().equals("0")) {
            return retornTME.getTtaconsultaTaulaMestraRetorn().getDadesError().xmlText();
        }
        return retornTME.xmlText();
    }


    // Creates a request from the Doc request type. It uses the New adapters and sets the MTOM flag
    // on the domain model before altaSollicitud. The reply is built by
    // convertirRespostaSollicitud2Entity whatever the code, including a failed application check.
    @Override
    public TtaAltaSollicitudDocRetornDocument altaSollicitud(TtaAltaSollicitudDocDocument docIn) {
        // The log step checks docIn for null before reading its XML.
        JusticiaLogger.info(this.getClass(), "altaSollicitudNew=" + (docIn != null ? docIn.xmlText() : null));
        TtaAltaSollicitudDocRetornDocument docOut = TtaAltaSollicitudDocRetornDocument.Factory.newInstance();

        ServeiAltaSollicitudRetornDomainModel altaSollicitudRetorn = null;
        ServeiAltaSollicitudDomainModel dadesSollicitud      = null;
        PeticioDadesAplicacioDomainModel dadesApp;

        try {

            // Comprobamos código de cliente y app
            dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                    docIn.getTtaAltaSollicitudDoc().getDadesAplicacio().getCodiClient(),
                    docIn.getTtaAltaSollicitudDoc().getDadesAplicacio().getDescClient(),
                    docIn.getTtaAltaSollicitudDoc().getDadesAplicacio().getNomCDA(),
                    docIn.getTtaAltaSollicitudDoc().getDadesAplicacio().getCDA());

            // Created after the client block is converted, then given the application check's
            // result.
            altaSollicitudRetorn = new ServeiAltaSollicitudRetornDomainModel();

            // The fixed "CAT" language is used, as in the plain altaSollicitud.
            altaSollicitudRetorn.setValidacioRetorn(
                    validacioBC.validarAplicacio(dadesApp, "SRV_ALTA_SOLLICITUD", "CAT"));

            if (altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn() == 0) {

                // The New adapter reads the Doc request's body and the client code.
                dadesSollicitud = TTAAltaSollicitudNewModelXMLBeansAdapter.obtenirDadesSollicitud(
                        docIn.getTtaAltaSollicitudDoc().getSollicitud(),
                        docIn.getTtaAltaSollicitudDoc().getDadesAplicacio().getCodiClient());
                // The MTOM flag is set before the model reaches altaSollicitud, which is the same
                // business call the plain variant uses.
                dadesSollicitud.setMTOM(true);
                altaSollicitudRetorn = sollicitudsExternesBC.altaSollicitud(dadesSollicitud);

                // Unlike the plain variant, there is no filter on 0 or 1; any code returned with a
                // validation result is left to the converter.
                if (altaSollicitudRetorn.getValidacioRetorn() != null) {
                    // Construïm la resposta
                    docOut.setTtaAltaSollicitudDocRetorn(
                            TTAAltaSollicitudNewModelXMLBeansAdapter.convertirRespostaSollicitud2Entity(altaSollicitudRetorn));
                }
            } else {
                // A failed application check is converted by the same method, with only the
                // validation result set.
                docOut.setTtaAltaSollicitudDocRetorn(
                        TTAAltaSollicitudNewModelXMLBeansAdapter.convertirRespostaSollicitud2Entity(altaSollicitudRetorn));
            }

        } catch (Exception e) {
            JusticiaLogger.error(this.getClass(), e);
            TtaAltaSollicitudDocRetornDocument.TtaAltaSollicitudDocRetorn.DadesError error =
                docOut.addNewTtaAltaSollicitudDocRetorn().addNewDadesError();

            error.setCodiRetorn("-7");

            error.setMsgError(e.getMessage() != null ? e.getMessage() :
                "S'ha produït un error desconegut durant la validació de dades");
            error.setDescError(e.getCause() != null ? e.getCause().toString() : "");

        } finally {
            // Registre a l'historic d'accessos i a l'auditoria
            try {
                // As in the plain variant, code 1 is logged in history as 0, while the audit test
                // uses the raw code.
                int codiRetorn = 0;
                if (altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn() != 1) {
                    codiRetorn = altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn();
                }
                validacioBC.modificaHistoricAcces(codiRetorn,
                        docIn.getTtaAltaSollicitudDoc().getDadesAplicacio().getCodiClient(), "SRV_ALTA_SOLLICITUD");
                if (altaSollicitudRetorn.getValidacioRetorn().getCodiRetorn() != -3) {
                    sollicitudsExternesBC.altaAuditoriaCridesServeis(
                            docIn.getTtaAltaSollicitudDoc().getDadesAplicacio().getCodiClient(),
                            docIn.getTtaAltaSollicitudDoc().getDadesAplicacio().getDescClient(),
                            "SRV_ALTA_SOLLICITUD", docIn.xmlText(), docOut.xmlText(),
                            docIn.getTtaAltaSollicitudDoc().getDadesAplicacio().getNomCDA());
                }
            } catch (Exception e1) {
                JusticiaLogger.error(this.getClass(), e1);
            }
        }

        return docOut;
    }


    // Adds data to a request from the Doc request type. After the application check it runs
    // validaExisteixSollicitud and inserts only when that check returns non-zero. Code 0 from that
    // check is sent back through the error mapper built from the check's result. Otherwise it
    // mirrors the plain variant, with the New adapters and the MTOM flag set.
    @Override
    public TtaAfegirDadesSollicitudDocRetornDocument afegirDadesSollicitud(TtaAfegirDadesSollicitudDocDocument docIn) {
        JusticiaLogger.info(this.getClass(), "afegirDadesSollicitudNew=" + (docIn != null ? docIn.xmlText() : null));

        TtaAfegirDadesSollicitudDocRetornDocument docOut = TtaAfegirDadesSollicitudDocRetornDocument.Factory.newInstance();
        ServeiAfegirDadesSollicitudRetornDomainModel afegirDadesSollicitudRetorn = null;

        PeticioDadesAplicacioDomainModel dadesApp;

        try {

            // Comprobamos código de cliente y app
            dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                    docIn.getTtaAfegirDadesSollicitudDoc().getDadesAplicacio().getCodiClient(),
                    docIn.getTtaAfegirDadesSollicitudDoc().getDadesAplicacio().getDescClient(),
                    docIn.getTtaAfegirDadesSollicitudDoc().getDadesAplicacio().getNomCDA(),
                    docIn.getTtaAfegirDadesSollicitudDoc().getDadesAplicacio().getCDA());

            afegirDadesSollicitudRetorn = new ServeiAfegirDadesSollicitudRetornDomainModel();

            // The language comes from the Doc request's DadesSollicitud block.
            afegirDadesSollicitudRetorn.setValidacioRetorn(
                    validacioBC.validarAplicacio(dadesApp, "SRV_AFEGIR_DADES_SOLLICITUD",
                            docIn.getTtaAfegirDadesSollicitudDoc().getSollicitud().getDadesSollicitud().getCodiIdioma()));

            if (afegirDadesSollicitudRetorn.getValidacioRetorn().getCodiRetorn() == 0) {

                // The existence check reads the Doc request in full.
                ValidaExisteixSollicitudDomainModel inputDM = TTAServeisExternsModelXMLBeansAdapter.convertirDadesValidaExisteixSollicitud(
                        docIn);

                ValidaExisteixSollicitudRetornDomainModel resDTO =
                    sollicitudsExternesBC.validaExisteixSollicitud(inputDM);

                if (resDTO.getValidacioRetorn().getCodiRetorn() != 0) {

                    // The New adapter builds the add-data model from the Doc request body and the
                    // client code.
                    ServeiAfegirDadesSollicitudDomainModel  dadesSollicitud =  TTAAfegirDadesSollicitudNewModelXMLBeansAdapter.obtenirDadesSollicitud(
                            docIn.getTtaAfegirDadesSollicitudDoc().getSollicitud(),
                            docIn.getTtaAfegirDadesSollicitudDoc().getDadesAplicacio().getCodiClient());

                    // Set before the insert, as in the Doc alta operation.
                    dadesSollicitud.setMTOM(true);

                    // Replaces the return model, so the finally block sees the insert's code.
                    afegirDadesSollicitudRetorn = sollicitudsExternesBC.inserirAfegirDadesSollicitud(dadesSollicitud);

                    // Same precedence as the plain variant: code 0 and (any of the three
                    // participant lists not empty, or annexes present with getErrorsPartFitxers
                    // false).
                    if (afegirDadesSollicitudRetorn.getValidacioRetorn().getCodiRetorn() == 0
                            && (!dadesSollicitud.getLlistaIntervinents().isEmpty()
                            || (!dadesSollicitud.getLlistaCollaboradors().isEmpty())
                            || !dadesSollicitud.getLlistaIntervCollaboradors().isEmpty()
                            || !dadesSollicitud.getLlistaFitxersAnnexos().isEmpty()
                            && !dadesSollicitud.getErrorsPartFitxers())) {

                        // Construïm la resposta
                        docOut.setTtaAfegirDadesSollicitudDocRetorn(
                                TTAAfegirDadesSollicitudNewModelXMLBeansAdapter.obtenirXmlbeansAfegirDadesSollicitud(
                                        afegirDadesSollicitudRetorn));

                    } else {
                        docOut.setTtaAfegirDadesSollicitudDocRetorn(
                                TTAAfegirDadesSollicitudNewModelXMLBeansAdapter.obtenirXmlbeansErrorAfegirDadesSollicitud(
                                        afegirDadesSollicitudRetorn));

                    }
                } else {
                    // The reply is built from the existence check's result, while
                    // afegirDadesSollicitudRetorn still holds the application check's code 0 for
                    // history and audit.
                    docOut.setTtaAfegirDadesSollicitudDocRetorn(
                            TTAAfegirDadesSollicitudNewModelXMLBeansAdapter.obtenirXmlbeansErrorAfegirDadesSollicitud(
                                    resDTO));
                }
            } else {
                // A failed application check goes through the same error mapper with only its
                // validation result.
                docOut.setTtaAfegirDadesSollicitudDocRetorn(
                        TTAAfegirDadesSollicitudNewModelXMLBeansAdapter.obtenirXmlbeansErrorAfegirDadesSollicitud(
                                afegirDadesSollicitudRetorn));
            }

        } catch (Exception e) {
            JusticiaLogger.error(this.getClass(), e);

            TtaAfegirDadesSollicitudDocRetornDocument.TtaAfegirDadesSollicitudDocRetorn.DadesError error =
                docOut.addNewTtaAfegirDadesSollicitudDocRetorn().addNewDadesError();
            error.setCodiRetorn("-7");

            error.setMsgError(e.getMessage() != null ? e.getMessage() :
                "S'ha produït un error desconegut durant la validació de dades");
            error.setDescError(e.getCause() != null ? e.getCause().toString() : "");
        } finally {
            // Registre a l'historic d'accessos i a l'auditoria
            try {
                // Logs the code held by afegirDadesSollicitudRetorn: the insert's code when the
                // insert ran, otherwise the application check's code.
                validacioBC.modificaHistoricAcces(afegirDadesSollicitudRetorn.getValidacioRetorn().getCodiRetorn(),
                        docIn.getTtaAfegirDadesSollicitudDoc().getDadesAplicacio().getCodiClient(),
                        "SRV_AFEGIR_DADES_SOLLICITUD");
                if (afegirDadesSollicitudRetorn.getValidacioRetorn().getCodiRetorn() != -3) {
                    sollicitudsExternesBC.altaAuditoriaCridesServeis(
                            docIn.getTtaAfegirDadesSollicitudDoc().getDadesAplicacio().getCodiClient(),
                            docIn.getTtaAfegirDadesSollicitudDoc().getDadesAplicacio().getDescClient(),
                            "SRV_AFEGIR_DADES_SOLLICITUD", docIn.xmlText(), docOut.xmlText(),
                            docIn.getTtaAfegirDadesSollicitudDoc().getDadesAplicacio().getNomCDA());
                }
            } catch (Exception e1) {
                JusticiaLogger.error(this.getClass(), e1);
            }
        }

        return docOut;
    }


    // Returns delivery data for the Doc request type, following the plain
    // consultaLliuramentSollicitud with the Doc mapper for success. The client block is again
    // under DadesClient with a null CDA, and history and audit use only the application check's
    // code.
    @Override
    public TtaConsultaLliuramentDocRetornDocument consultaLliuramentSollicitud(TtaConsultaLliuramentDocDocument docIn) {
        JusticiaLogger.info(this.getClass(), "consultaLliuramentSollicitud=" + (docIn != null ? docIn.xmlText() : null));

        TtaConsultaLliuramentDocRetornDocument docOut = TtaConsultaLliuramentDocRetornDocument.Factory.newInstance();

        ValidacioRetornDomainModel resposta = null;
        PeticioDadesAplicacioDomainModel dadesApp;

        try {

            // Comprobamos código de cliente y app

            dadesApp = TTAServeisExternsModelXMLBeansAdapter.convertirDadesAplicacioSollicitud(
                    docIn.getTtaConsultaLliuramentDoc().getDadesClient().getCodiClient(),
                    docIn.getTtaConsultaLliuramentDoc().getDadesClient().getDescClient(),
                    docIn.getTtaConsultaLliuramentDoc().getDadesClient().getNomCDA(),
                    null);

            // The language comes from the Doc request's DadesConsulta block.
            resposta = validacioBC.validarAplicacio(dadesApp, "SRV_CONSULTA_LLIURAMENT",
                    docIn.getTtaConsultaLliuramentDoc().getDadesConsulta().getIdiomaConsulta());

            if (resposta.getCodiRetorn() == 0) {

                // The Doc request's query block is converted only for an accepted client.
                ConsultaLliuramentSollicitudDomainModel entradaDTO =
                    TTAServeisExternsModelXMLBeansAdapter.obtenirDtoDadesConsulta(docIn.getTtaConsultaLliuramentDoc());

                // Cridem a obtindre les dades de lliurament
                ConsultaLliuramentSollicitudRetornDomainModel consultaLliuramentRetornDto =
                    sollicitudsExternesBC.consultaDadesLliurament(entradaDTO);

                // A non-zero lookup code becomes a DadesError with the lookup's code, description
                // and message.
                if (consultaLliuramentRetornDto.getValidacioRetorn().getCodiRetorn() != 0) {
                    TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesError error =
                        docOut.addNewTtaConsultaLliuramentDocRetorn().addNewDadesError();

                    error.setCodiRetorn(String.valueOf(consultaLliuramentRetornDto.getValidacioRetorn().getCodiRetorn()));
                    error.setDescError(consultaLliuramentRetornDto.getValidacioRetorn().getDescRetorn());
                    error.setMsgError(consultaLliuramentRetornDto.getValidacioRetorn().getMsgRetorn());
                } else {
                    // The Doc mapper builds the success reply, and the reply is sent without any
                    // further change to the element.
                    docOut.setTtaConsultaLliuramentDocRetorn(
                            TTAServeisExternsModelXMLBeansAdapter.obtenirXmlbeansConsultaLliuramentDocRetorn(
                                    consultaLliuramentRetornDto));
                }
            } else {
                // A failed application check fills the DadesError from resposta.
                TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesError error =
                    docOut.addNewTtaConsultaLliuramentDocRetorn().addNewDadesError();

                error.setCodiRetorn(String.valueOf(resposta.getCodiRetorn()));
                error.setDescError(resposta.getDescRetorn());
                error.setMsgError(resposta.getMsgRetorn());
            }

        } catch (Exception e) {
            JusticiaLogger.error(this.getClass(), e);
            TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesError error =
                docOut.addNewTtaConsultaLliuramentDocRetorn().addNewDadesError();

            // Same -7 code as the plain delivery query.
            error.setCodiRetorn(String.valueOf(-7));
            String descError = "";
            String msgError = "";
            if (e != null) {
                if (e.getCause() != null) {
                    descError = e.getCause().toString();
                }
                msgError = e.getMessage();
            }
            error.setDescError(descError);
            error.setMsgError(msgError);

        } finally {
            // Registre a l'historic d'accessos i a l'auditoria
            try {
                // Records the application check's code for the delivery service key; a lookup
                // failure for an accepted client is logged as 0.
                validacioBC.modificaHistoricAcces(resposta.getCodiRetorn(),
                        docIn.getTtaConsultaLliuramentDoc().getDadesClient().getCodiClient(), "SRV_CONSULTA_LLIURAMENT");
                if (resposta.getCodiRetorn() != -3) {
                    sollicitudsExternesBC.altaAuditoriaCridesServeis(
                            docIn.getTtaConsultaLliuramentDoc().getDadesClient().getCodiClient(),
                            docIn.getTtaConsultaLliuramentDoc().getDadesClient().getDescClient(),
                            "SRV_CONSULTA_LLIURAMENT", docIn.xmlText(), docOut.xmlText(),
                            docIn.getTtaConsultaLliuramentDoc().getDadesClient().getNomCDA());
                }
            } catch (Exception e1) {
                JusticiaLogger.error(this.getClass(), e1);
            }
        }

        return docOut;

    }


}
