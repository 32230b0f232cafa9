package com.tt.animals.activity;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, the app's host here, loads no javax.* class into its sandbox, so the app's own J2ME layer
 * (javax.microedition.lcdui) would link to Android classes outside it. This runner has the sandbox load it too.
 */
public class HostRunner extends RobolectricTestRunner {

	public HostRunner(Class<?> pTestClass) throws InitializationError {
		super(pTestClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod pMethod) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(pMethod));
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
				b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String pName) {
				return pName.startsWith("javax.microedition.lcdui.") || super.shouldAcquire(pName);
			}
		};
	}
}
