/*
 * Dagger factory that builds a CmsViewModel from a CMS repository supplied through a provider.
 */
package app.cms;

import com.lorsatix.cardplus.tw.data.repo.cms.CMSRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CmsPresenterFactory implements Factory<CmsViewModel> {
  private final Provider<CMSRepo> repoProvider;

  public CmsPresenterFactory(Provider<CMSRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CmsViewModel get() {
    // Each call builds a new view model and pulls the repository from the provider at that moment.
    return new CmsViewModel(repoProvider.get());
  }

  public static CmsPresenterFactory create(Provider<CMSRepo> repoProvider) {
    return new CmsPresenterFactory(repoProvider);
  }
}
