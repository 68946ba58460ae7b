// Stand-in for androidx.hilt:hilt-work (not served): the module that MyApplication_HiltComponents installs for the
// worker factory map.
package androidx.hilt.work;

import dagger.Module;

@Module
public interface HiltWrapper_WorkerFactoryModule {
}
