/*
 * Hilt module in the singleton component that maps each repository interface to its V-prefixed
 * implementation, so code that injects UserRepository, TopicsRepository, RecordRepository,
 * PractiseRepository or SysHelpRepository gets the matching concrete class. The @Binds methods
 * have no bodies, and Dagger generates the wiring.
 */
package com.ellevik.network.di

import com.ellevik.network.repository.TopicsRepository
import com.ellevik.network.repository.VTopicsRepository
import com.ellevik.network.repository.practise.PractiseRepository
import com.ellevik.network.repository.practise.VPractiseRepository
import com.ellevik.network.repository.record.RecordRepository
import com.ellevik.network.repository.record.VRecordRepository
import com.ellevik.network.repository.sys.SysHelpRepository
import com.ellevik.network.repository.sys.VSysHelpRepository
import com.ellevik.network.repository.user.UserRepository
import com.ellevik.network.repository.user.VUserRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
internal abstract class DataModule {

    /**
     * Each binding adds no scope of its own, so whether callers share one instance depends on the
     * scope declared on the implementation class.
     */
    @Binds
    internal abstract fun bindsUserRepository(
        repository: VUserRepository
    ): UserRepository

    @Binds
    internal abstract fun bindsTopicRepository(
        topicsRepository: VTopicsRepository
    ): TopicsRepository

    @Binds
    internal abstract fun bindsRecordRepository(
        repository: VRecordRepository
    ): RecordRepository

    @Binds
    internal abstract fun bindsPractiseRepository(
        repository: VPractiseRepository
    ): PractiseRepository

    @Binds
    internal abstract fun bindsSysHelpRepository(
        repository: VSysHelpRepository
    ): SysHelpRepository
}
