/*
 * Stand-in for the maker's shared library (cat.gencat.justicia.utils), which no registry serves.
 * Written from its callers in this project: Spring 5 no longer ships an EJB interceptor that
 * autowires session beans, so this one does it from the project's own Spring context.
 */
package cat.gencat.justicia.utils.interceptor;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.PostConstruct;
import javax.interceptor.InvocationContext;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Interceptor EJB que, en crear la instància, hi injecta els beans {@code @Autowired} del context
 * Spring del projecte ({@value #CONTEXT}), un per class loader.
 */
public class JusticiaSpringBeanInterceptor {

    public static final String CONTEXT = "classpath:applicationContext.xml";

    private static final Map<ClassLoader, ConfigurableApplicationContext> CONTEXTS = new WeakHashMap<>();

    @PostConstruct
    public void autowireBean(InvocationContext context) throws Exception {
        Object bean = context.getTarget();
        obtenirContext(bean.getClass().getClassLoader()).getAutowireCapableBeanFactory().autowireBean(bean);
        context.proceed();
    }

    private static synchronized ConfigurableApplicationContext obtenirContext(ClassLoader classLoader) {
        ConfigurableApplicationContext context = CONTEXTS.get(classLoader);
        if (context == null) {
            ClassLoader anterior = Thread.currentThread().getContextClassLoader();
            Thread.currentThread().setContextClassLoader(classLoader);
            try {
                context = new ClassPathXmlApplicationContext(new String[] { CONTEXT }, false);
                context.setClassLoader(classLoader);
                context.refresh();
            } finally {
                Thread.currentThread().setContextClassLoader(anterior);
            }
            CONTEXTS.put(classLoader, context);
        }
        return context;
    }
}
