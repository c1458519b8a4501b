package crop

import com.canhub.cropper.CropImageContractOptions

/**
 * The picture to crop and the crop options, as the cropper library's contract takes them.
 */
typealias CropInput = CropImageContractOptions
