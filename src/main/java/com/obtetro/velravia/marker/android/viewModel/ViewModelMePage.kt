/*
 * Loads the data for a "me" page on the IO dispatcher and publishes it through two LiveData
 * fields, using postValue because the work runs off the main thread. Painted template relations
 * come from the local pixel DAO, and liked items come from the user repository in pages of 20.
 * Neither query starts if no user id is stored.
 */
package com.obtetro.velravia.marker.android.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pixel.PixelSpfConfig
import com.base.module.tools.model_base.tools.Logger
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListPage
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ViewModelMePage : ViewModel() {
    private val userRepository: UserRepository = MarkerRepositoryImpl

    val templatePaintedListLiveData = MutableLiveData<List<BeanPixelRelationDBM>>()
    val likedPaintedListLiveData = MutableLiveData<BeanMomentListPage>()


    fun queryAlreadyPaintedTemplate(type: String, business: String) {
        val user = PixelSpfConfig.instance.userId
        if (user == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the id again inside the coroutine and stops if it has become null by then.
            val userId = PixelSpfConfig.instance.userId ?: return@launch
            // An empty business string selects the query that filters by type only.
            val data = if (business.isNotEmpty()) {
                DBUserManager.getInstance().daoPixel().queryActivePixelRelationsByBusinessAndType(userId, type, business)
            } else {
                DBUserManager.getInstance().daoPixel().queryActivePixelRelationsByType(userId, type)
            }

            if (Logger.isEnabled) {
                "queryAlreadyPaintedTemplate type = $type  business = $business  userId = $userId"
            }

            // A null result posts nothing, so observers keep the previous list.
            if (data != null) {
                templatePaintedListLiveData.postValue(data)
            }

        }
    }

    /**
     * Start index for the next liked page. It is reset to 0 when isNext is false, then set to the
     * returned currentIndex. For example, if the first page returns currentIndex 20, the next
     * isNext call requests from 20.
     */
    var likeDataNetPosition = 0

    private val likeDataMutex = Mutex()

    fun queryLikedPaintedData(
        isNext: Boolean,
        businessType: String,
        type: String = "like",
        userId: String = PixelSpfConfig.instance.userId ?: ""
    ) {
        val user = PixelSpfConfig.instance.userId
        if (user == null) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The lock makes overlapping calls read and advance the cursor one at a time, so two
            // calls cannot request the same index.
            likeDataMutex.withLock {
                if (!isNext) {
                    likeDataNetPosition = 0
                }

                // the third parameter keeps its default value
                val data = userRepository.queryUserLikedData(
                    type,
                    likeDataNetPosition,
                    20,
                    businessType,
                    userId
                )

                if (data != null) {
                    likeDataNetPosition = data.currentIndex
                }

                // Posted even when null, so observers of this field must accept null.
                likedPaintedListLiveData.postValue(data)
            }
        }
    }

}
