package com.kr.android.krouter.facade.template;

/**
 * Generated injector ({@code <Class>$$KRouter$$Autowired}) that fills the routed fields of one
 * class.
 */
public interface ISyringe {

    /**
     * target is an instance of the class this injector was found for.
     */
    void inject(Object target);
}
